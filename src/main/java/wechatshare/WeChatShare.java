/*
 * Shares home-page floating items and other content to WeChat through the Open SDK. The static
 * showFloatingBuddle is the entry point: type 1 items open a bottom dialog whose buttons share,
 * copy a link, save an image or cancel, and other items go to JumpRouter. The instance side is a
 * small builder. from takes a Context, setAppId and setTimeline store state, and each share or
 * launch method checks that WeChat is installed, builds a request and sends it through a new
 * IWXAPI. Call setAppId before any send, because every call passes appId to createWXAPI.
 */
package wechatshare;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.util.BitmapUtils2;
import com.seldelin.psbc.util.DownloadUtil;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.Dialog.CommonDialog;
import com.seldelin.psbc.widget.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import constants.TrackConstants;

public class WeChatShare {

    private Context context;
    /**
     * Read only by shareImage and sendWebpage: false targets a chat session and true the timeline
     * scene. shareMiniProgram always uses the session scene.
     */
    private boolean timeline = false;
    private String appId;

    private WeChatShare(Context context) {
        this.context = context;
    }

    public static void showFloatingBuddle(FragmentActivity activity, HomeDataV2.FloatingBuddle floatingBuddle) {
        // Float type 1 opens the share dialog; any other value is handled as a jump.
        if (floatingBuddle.getFloatType() == 1) {
            CommonDialog.newInstance()
                    .setLayoutRes(R.layout.layout_share_dialog)
                    .setBinder((viewHolder, dialog) -> bindDialogActions(floatingBuddle, activity, viewHolder, dialog))
                    .setDimAmount(0.3f)
                    .setAnimStyle(R.style.AnimTranslateBottom)
                    .showBottomDialog(activity.getSupportFragmentManager());
        } else {
            HomeItemDat homeItemDat = new HomeItemDat();
            // HomeItemDat stores the jump type as a string, so the number is converted. A null
            // shop set is simply not copied.
            homeItemDat.setJumpType(String.valueOf(floatingBuddle.getJumpType()));
            homeItemDat.setHrefUrl(floatingBuddle.getHrefUrl());
            if (floatingBuddle.getShopSet() != null) {
                homeItemDat.setShopSet(floatingBuddle.getShopSet());
            }
            JumpRouter.handleJump(activity, homeItemDat);
        }
    }

    private static void bindDialogActions(HomeDataV2.FloatingBuddle floatingBuddle, FragmentActivity activity,
                                           ViewHolder viewHolder, Dialog dialog) {
        // Each handler receives the item, activity or dialog it needs. All except the share button
        // dismiss the dialog themselves.
        viewHolder.setOnClick(R.id.tv_share_wx, (v) -> onShareWxClick(floatingBuddle, activity, v));
        viewHolder.setOnClick(R.id.tv_copy_link, (v) -> onCopyLinkClick(floatingBuddle, activity, dialog, v));
        viewHolder.setOnClick(R.id.tv_download_pic, (v) -> onDownloadPicClick(floatingBuddle, activity, dialog, v));
        viewHolder.setOnClick(R.id.cancel_tv, (v) -> onCancelClick(dialog, v));
    }

    @SensorsDataInstrumented
    private static void onShareWxClick(HomeDataV2.FloatingBuddle floatingBuddle, FragmentActivity activity, View v) {
        // Without a thumbnail URL, the default bitmap is compressed and shared at once. With one,
        // Glide loads it asynchronously and ShareImageTarget completes the share, applying its
        // size check on that path only.
        if (StringHelper.isNullOrEmpty(floatingBuddle.getShrinkImgUrl())) {
            Bitmap shareBitmap = BitmapUtils2.getDefaultShareBitmap();
            byte[] shareByte = BitmapUtils2.compressBitmap(shareBitmap);

            from(activity).setAppId(TrackConstants.WX_APP_ID)
                    .shareFloatingBuddle(shareByte, floatingBuddle);
        } else {
            Glide.with(activity).asBitmap().load(floatingBuddle.getShrinkImgUrl()).into(new ShareImageTarget(activity, floatingBuddle));
        }
        // Tracking runs as soon as the share has been started, whether it is sent now or after the
        // image loads.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void onCopyLinkClick(HomeDataV2.FloatingBuddle floatingBuddle, FragmentActivity activity, Dialog dialog, View v) {
        // Copies the short link, not the download URL. A null clipboard service skips the copy and
        // its toast, but the dialog still closes.
        if (StringHelper.isNotBlank(floatingBuddle.getShrinkUrl())) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("link", floatingBuddle.getShrinkUrl());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clipData);
                ToastUtils.show("链接已复制");
            }
        } else {
            ToastUtils.show("暂无链接");
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void onDownloadPicClick(HomeDataV2.FloatingBuddle floatingBuddle, FragmentActivity activity, Dialog dialog, View v) {
        if (StringHelper.isNotBlank(floatingBuddle.getDownloadImgUrl())) {
            // Saving is delegated to DownloadUtil. A blank URL just closes the dialog with no
            // message.
            DownloadUtil.saveImageToAlbum(activity, floatingBuddle.getDownloadImgUrl());
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void onCancelClick(Dialog dialog, View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static WeChatShare from(Context context) {
        // Each call returns a new instance, so appId and timeline must be set again on every
        // chain.
        return new WeChatShare(context);
    }

    public static WeChatShare getInstance(Context context) {
        // Same as from; no instance is cached or shared.
        return from(context);
    }

    public boolean isWxInstalled() {
        // A new API object is created for each check, using the current appId.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        return api.isWXAppInstalled();
    }

    public void launchMiniProgram(String path, String id) {
        // Without WeChat installed, a toast is shown and no request is made.
        if (!isWxInstalled()) {
            Toast.makeText(context, "您未安 装微信，请先下载微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName takes the mini program id, and the release build is always targeted.
        req.userName = id;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.sendReq(req);
    }

    /**
     * 设置记得为true分享到朋友圈否则分享到好友
     */
    public WeChatShare setTimeline(boolean timeline) {
        this.timeline = timeline;
        return this;
    }

    /**
     * 微信分享APPID
     */
    public WeChatShare setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * 分享图片
     */
    public void shareImage(byte[] image) {
        if (!isWxInstalled()) {
            Toast.makeText(context, "您未安装微信，请先下载微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Decoded with the shared RGB_565 options. Bytes that fail to decode yield a null bitmap.
        Bitmap bmp = BitmapUtils.decodeBytes(image);
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type prefix plus current milliseconds distinguishes this request's transaction from
        // earlier ones.
        req.transaction = "image" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.sendReq(req);
    }

    public void shareFloatingBuddle(byte[] buffer, HomeDataV2.FloatingBuddle floatingBuddle) {
        try {
            // Order of choice: a non-blank short link is shared as a webpage with buffer as its
            // thumbnail. Otherwise a non-blank download URL is fetched and shared as an image.
            // Otherwise a toast reports nothing to share.
            if (StringHelper.isNotBlank(floatingBuddle.getShrinkUrl())) {
                shareWebpage(floatingBuddle.getShrinkUrl(), floatingBuddle.getShareTitle(), floatingBuddle.getShareDes(), buffer);
            } else if (StringHelper.isNotBlank(floatingBuddle.getDownloadImgUrl())) {
                // On this branch the buffer argument is unused; the downloaded bytes are shared
                // instead, and text responses are ignored.
                DownloadUtil.downloadBytes(floatingBuddle.getDownloadImgUrl(), new DownloadUtil.ContentCallback() {
                    @Override
                    public void onText(String text) {

                    }

                    @Override
                    public void onBytes(byte[] buffer) {
                        shareImage(buffer);
                    }
                });
            } else {
                ToastUtils.show("没有可分享的内容");
            }
        } catch (Exception e) {
            e.printStackTrace();
            android.util.Log.e("WeChatShare", "分享异常：" + e.getMessage(), e);
            ToastUtils.show("分享失败：" + e.getMessage());
        }
    }

    /**
     * 分享网页
     */
    public void shareWebpage(String uri, String title, String msg, byte[] thumbData) {
        // The local holds the transaction id, the prefix webpage followed by current milliseconds,
        // not the shared address.
        String url = "webpage" + System.currentTimeMillis();
        sendWebpage(uri, title, msg, thumbData, url);
    }


    public void shareWebPage(String uri, String title, String msg, byte[] thumbData) {
        // Alias spelled with a capital P that forwards its arguments unchanged.
        shareWebpage(uri, title, msg, thumbData);
    }

    /**
     * 分享网页
     *
     * @param uri      分享连接
     * @param title    标题
     * @param msg      信息
     */
    public void sendWebpage(String uri, String title, String msg, byte[] thumbData,
                            String transaction) {
        if (!isWxInstalled()) {
            Toast.makeText(context, "您未安装微信，请先下载微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = uri;
        WXMediaMessage msgs = new WXMediaMessage(webpage);
        msgs.title = title;
        msgs.description = msg;
        // thumbData is passed through as given; no size check happens here.
        msgs.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msgs;
        // The scene follows setTimeline, and the default false sends to a chat session.
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.sendReq(req);
    }

    /**
     * 分享小程序
     *
     * @param uri    分享连接
     * @param userId 小程序id
     * @param title  标题
     * @param msg    信息
     */
    public void shareMiniProgram(String uri, String userId, String title, String msg, Bitmap bmp) {
        if (!isWxInstalled()) {
            Toast.makeText(context, "您未安装微信，请先下载微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // The same uri fills both webpageUrl and the mini program path.
        miniProgramObj.webpageUrl = uri;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = userId;
        miniProgramObj.path = uri;
        WXMediaMessage msgs = new WXMediaMessage(miniProgramObj);
        msgs.title = title;
        msgs.description = msg;
        // The bitmap is recycled after encoding, so the caller must not draw or reuse it
        // afterwards.
        msgs.thumbData = BitmapUtils.toPngBytes(bmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msgs;
        // Mini programs always go to a session, regardless of setTimeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.sendReq(req);
    }
}
