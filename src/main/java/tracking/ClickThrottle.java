/*
 * Flags a rapid repeat click by keeping the last two click uptimes in one static array shared by
 * all callers.
 */
package tracking;

import android.os.SystemClock;

public final class ClickThrottle {
    private static final long[] clickTimes = new long[2];

    /**
     * 1.5秒内判断是否为连续点击事件
     *
     * @return true 连续点击
     */
    public static boolean isRapidClickDefault() {
        return isRapidClick(1500);
    }

    /**
     * Each call records a click as well as testing it, so a second call for the same click returns
     * true.
     */
    public static boolean isRapidClick(int timeOut) {
        // 把数组中的元素向前移动一位
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        // 给数组赋新值
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // 判断上一次点击是否发生在 timeOut 毫秒之内
        return clickTimes[0] >= (SystemClock.uptimeMillis() - timeOut);
    }
}
