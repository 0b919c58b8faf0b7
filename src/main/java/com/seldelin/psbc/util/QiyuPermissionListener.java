/*
 * Handles the Unicorn SDK's permission-request events by showing an explanatory notification
 * before the request proceeds, and dismissing it when the permission is denied. onEvent picks the
 * explanation by scene type, keeps the PopNotification in a field, and then reports success to the
 * SDK's callback. onDenyEvent later dismisses whatever that field holds. The permissionNames map
 * turns permission strings into display labels for buildPermissionNames.
 */
package com.seldelin.psbc.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.kongzue.dialogx.dialogs.PopNotification;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class QiyuPermissionListener implements UnicornEventBase<RequestPermissionEventEntry> {
    /**
     * Several permissions share a label: both external-storage permissions map to 存储, and the
     * three media permissions map to 多媒体文件.
     */
    private Map<String,String> permissionNames=new HashMap();
    /**
     * Holds only the most recent notification shown by onEvent.
     */
    private PopNotification notification;

    public QiyuPermissionListener(){
        permissionNames.put(Manifest.permission.RECORD_AUDIO, "麦克风");
        permissionNames.put(Manifest.permission.CAMERA, "相机");
        permissionNames.put(Manifest.permission.READ_EXTERNAL_STORAGE,"存储");
        permissionNames.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,"存储");
        permissionNames.put(Manifest.permission.READ_MEDIA_AUDIO,"多媒体文件");
        permissionNames.put(Manifest.permission.READ_MEDIA_IMAGES,"多媒体文件");
        permissionNames.put(Manifest.permission.READ_MEDIA_VIDEO,"多媒体文件");
        permissionNames.put(Manifest.permission.POST_NOTIFICATIONS,"通知栏权限");
    }

    private String buildPermissionNames(List<String> permissions) {
        StringBuilder sb = new StringBuilder();
        // Null or empty input, or input that contains only unmapped permissions, yields an empty
        // string.
        if(permissions == null || permissions.size() == 0){
            return "";
        }

        // The set drops duplicate labels, so READ and WRITE external storage produce a single 存储.
        // HashSet order is unspecified, so the label order in the result can differ from the input
        // order.
        HashSet<String> permissionSet = new HashSet<>();
        for (int i=0;i<permissions.size();i++){
            if(!TextUtils.isEmpty(permissionNames.get(permissions.get(i)))){
                permissionSet.add(permissionNames.get(permissions.get(i)));
            }
        }
        if(permissionSet.isEmpty()){
            return "";
        }else {
            for (String permissionName:permissionSet){
                sb.append(permissionName).append("、");
            }
        }

        // Removes the trailing 、, e.g. the labels 麦克风 and 相机 become "麦克风、相机" or "相机、麦克风".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry eventEntry) {
        String permissionName = buildPermissionNames(eventEntry.getPermissionList());

        // Removes the explanation left up by onEvent, since noAutoDismiss keeps it on screen until
        // it is dismissed explicitly.
        if (notification != null) {
            notification.dismiss();
        }
        return true;
    }

    @Override
    public void onEvent(RequestPermissionEventEntry eventEntry, Context context, EventCallback<RequestPermissionEventEntry> eventCallback) {
        // Returns without showing anything or calling the callback when the activity, or an
        // activity wrapped in a ContextWrapper, is finishing.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                if (((Activity) ((ContextWrapper) context).getBaseContext()).isFinishing()) {
                    return;
                }
            }
        }
        String permissionName = "";
        String extraMsg = "";
        // Scenes 0 to 9 each show a notification that stays until dismissed. Scene 10 returns
        // early without invoking the callback. Any other value shows nothing but still reports
        // success.
        switch (eventEntry.getScenesType()) {
            case 0:
                extraMsg = "使用读取视频和图片权限，以便您使用客服服务或售后服务上传照片、视频";
                notification = PopNotification.show(extraMsg).noAutoDismiss();
                break;
            case 1:
                extraMsg = "使用摄像头权限以便您扫码、拍摄照片、视频";
                notification =PopNotification.show(extraMsg).noAutoDismiss();
                break;
            case 2:
                extraMsg = "使用存储权限，保存图片到本地，以便您更好的使用客服服务";
                notification =PopNotification.show(extraMsg).noAutoDismiss();
                break;
            case 3:
                extraMsg = "使用存储权限，保存视频到本地，以便您更好的使用客服服务";
                notification =PopNotification.show(extraMsg).noAutoDismiss();
                break;
            case 4:
                extraMsg = "使用读取视频权限，读取您的视频，以便您使用客服服务或售后服务上传、视频";
                notification =PopNotification.show(extraMsg).noAutoDismiss();
                break;
            case 5:
                extraMsg = "使用读取存储权限，读取您的文件，以便您使用客服服务或售后服务上传文件";
                notification =PopNotification.show(extraMsg).noAutoDismiss();
                break;
            case 6:
                extraMsg = "使用读取图片权限，读取您的相册照片，以便您使用客服服务或售后服务上传照片";
                notification =PopNotification.show(extraMsg).noAutoDismiss();
                break;
            case 7:
                extraMsg = "使用摄像头权限以便您扫码或拍摄照片";
                notification =PopNotification.show(extraMsg).noAutoDismiss();
                break;
            case 8:
                extraMsg = "使用录音权限，联系客服时发送语音消息";
                notification =PopNotification.show(extraMsg).noAutoDismiss();
                break;
            case 9:
                extraMsg = "使用摄像头、麦克风等权限以便您使用视频客服服务";
                notification =PopNotification.show(extraMsg).noAutoDismiss();
                break;
            case 10:
                return;
        }
        permissionName = buildPermissionNames(eventEntry.getPermissionList());
        eventCallback.onProcessEventSuccess(eventEntry);
    }
}
