package com.calvoria.zbase.bean;

//从动态主题跳转到个人页面，底部tab切换
//从个人转到视频详情又到个人页面
public class DynamicToPersonalBean {
}
