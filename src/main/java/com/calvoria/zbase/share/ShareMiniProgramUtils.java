/*
 * Shares a WeChat mini program card to a chat session. Both overloads build the same
 * WXMiniProgramObject and WXMediaMessage from the title, description, original ID and page path.
 * One overload takes a ready Bitmap and sends at once. The other loads an image URL through Glide,
 * crops it toward 5:4, and sends only when the image arrives. In both cases BitmapUtils compresses
 * the thumbnail before IWXAPI gets the request.
 */
package com.calvoria.zbase.share;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @describe 微信小程序分享工具类
 */
public class ShareMiniProgramUtils {

    /**
     * Nothing is sent until Glide delivers the bitmap, so this returns before the share starts,
     * and no request goes out if the image never loads.
     */
    public static void shareMiniProgram(Context context, String title, String descr,
                                        String imgUrl, String userName, String path) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
        // 初始化一个WXMiniProgramObject，填写xcx username/xcx path
        final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // 选填，小程序类型：调试包与正式包分别使用不同类型
        if (AppUtils.isDebug()) {
            miniProgramObj.miniprogramType = 2;
        } else {
            miniProgramObj.miniprogramType = 0;
        }
        // 低版本微信的兼容
        miniProgramObj.webpageUrl = "https://www.sharehost.example";
        // 必填，小程序原始 ID
        miniProgramObj.userName = userName;
        // 小程序页面路径
        miniProgramObj.path = path;
        // 用 WXMiniProgramObject 对象初始化一个 WXMediaMessage 对象
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // 小程序消息 title
        msg.title = title;
        // 小程序消息 desc
        msg.description = descr;

        // msg and api are final so that the anonymous target below can still fill and send them
        // after this method has returned.
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        // These are the target sizes for a 5:4 frame: expectWidth is the width
                        // that fits the current height, and expectHeight is the height that fits
                        // the current width. For a 1000x600 image, expectWidth is 750 and
                        // expectHeight is 800.
                        int expectWidth = (int)((double)height / 0.8);
                        int expectHeight = (int)((double)width * 0.8);
                        // A portrait 600x1000 image is cut to 600x480 from the top edge. A
                        // landscape 1000x600 image is cut to 750x600 starting at x 125, which
                        // keeps the centre. Images no wider than 5:4, squares included, fail width
                        // > expectWidth and stay uncropped.
                        if (height > width) {
                            // 竖图
                            resource = Bitmap.createBitmap(resource, 0, 0, width, expectHeight);
                        } else {
                            // 横图
                            if (width > expectWidth) {
                                // 如果超过 5:4
                                resource = Bitmap.createBitmap(resource, (width-expectWidth)/2, 0, expectWidth, height);
                            }
                        }
                        // 小程序消息封面图片，小于128k
                        msg.thumbData = BitmapUtils.compressBitmap2(resource, 128L);

                        // 构建一个Req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "shareMiniProgram"; //transaction字段用于唯一标识一个请求（必填）
                        req.message = msg;
                        //表示发送给朋友  WXSceneSession
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        // 调用api接口发送数据到微信
                        api.sendReq(req);
                    }
                });
    }

    /**
     * Builds the same message as the URL overload, but the given bitmap is compressed without
     * cropping, and sendReq is called before this method returns.
     */
    public static void shareMiniProgram(Context context, String title, String descr,
                                        Bitmap bitmap, String userName, String path) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
        // 初始化一个WXMiniProgramObject，填写xcx username/xcx path
        final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // 选填，小程序类型：调试包与正式包分别使用不同类型
        if (AppUtils.isDebug()) {
            miniProgramObj.miniprogramType = 2;
        } else {
            miniProgramObj.miniprogramType = 0;
        }
        // 低版本微信的兼容
        miniProgramObj.webpageUrl = "https://www.sharehost.example";
        // 必填，小程序原始 ID
        miniProgramObj.userName = userName;
        // 小程序页面路径
        miniProgramObj.path = path;
        // 用 WXMiniProgramObject 对象初始化一个 WXMediaMessage 对象
        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // 小程序消息 title
        msg.title = title;
        // 小程序消息 desc
        msg.description = descr;

        // 小程序消息封面图片，小于128k
        msg.thumbData = BitmapUtils.compressBitmap2(bitmap, 128L);

        // 构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "shareMiniProgram"; //transaction字段用于唯一标识一个请求（必填）
        req.message = msg;
        //表示发送给朋友  WXSceneSession
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }
}
