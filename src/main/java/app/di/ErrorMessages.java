/*
 * Maps an error code to a display message; only code 0 gets its own text.
 */
package app.di;

public class ErrorMessages {
    public static String getErrorMessage(int code) {
        switch (code) {
            case 0:
                return "系统错误,请重试!";
            default:
                return "加载失败,请稍后重试";
        }
    }
}
