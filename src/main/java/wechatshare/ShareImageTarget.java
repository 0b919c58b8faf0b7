/*
 * Glide target that receives a loaded share image for a floating item. It compresses the image and
 * hands the bytes to WeChatShare as the thumbnail, showing a toast when loading, size or
 * processing fails.
 */
package wechatshare;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.util.BitmapUtils2;
import com.seldelin.psbc.util.ToastUtils;

import constants.TrackConstants;

class ShareImageTarget extends SimpleTarget<Bitmap> {
    /**
     * Both fields are captured at creation so the asynchronous callback can build the share call
     * once loading finishes.
     */
    final FragmentActivity activity;
    final HomeDataV2.FloatingBuddle floatingBuddle;

    ShareImageTarget(FragmentActivity activity, HomeDataV2.FloatingBuddle floatingBuddle) {
        this.activity = activity;
        this.floatingBuddle = floatingBuddle;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        try {
            byte[] shareByte = BitmapUtils2.compressBitmap(resource);
            // Compressed bytes above 32768 are refused with a toast, and nothing is sent.
            if (shareByte.length > 32 * 1024) {
                ToastUtils.show("图片过大，无法分享");
                return;
            }
            WeChatShare.from(activity).setAppId(TrackConstants.WX_APP_ID)
                    .shareFloatingBuddle( shareByte, floatingBuddle);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("图片处理失败：" + e.getMessage());
        }
    }


    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        ToastUtils.show("图片加载失败");
    }

}
