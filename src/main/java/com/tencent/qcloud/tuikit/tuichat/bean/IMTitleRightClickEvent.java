package com.tencent.qcloud.tuikit.tuichat.bean;

/**
 * 单聊对话界面 标题栏右侧点击
 */
public class IMTitleRightClickEvent {}
