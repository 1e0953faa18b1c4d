/*
 * Shows eight introduction images: six have fixed URLs and two change with the user's choice in
 * two radio groups. initView binds the views, sets sort1 to 4 and sort2 to 1, and loads all the
 * images. initInnerEvent registers listeners that map the checked button id to sort1 (1 to 4) or
 * sort2 (1 to 5). Every change calls setImgs, which picks img4Url from sort1 and img5Url from
 * sort2 and then reloads all eight image views through GlideUtils.
 */
package com.calvoria.zbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.imageview.RatioImageView;

/**
 * 企业版介绍
 */

public class CompanyIntroView extends BaseWidget {
    /**
     * Radio group whose checked button sets sort1, and with it the fourth image.
     */
    private RadioGroup rgSport;
    /**
     * Radio group whose checked button sets sort2, and with it the fifth image.
     */
    private RadioGroup rgActive;
    private RatioImageView img1;
    private RatioImageView img2;
    private RatioImageView img3;
    private RatioImageView img4;
    private RatioImageView img5;
    private RatioImageView img6;
    private RatioImageView img7;
    private RatioImageView img8;

    /**
     * Selector for img4Url, expected in 1 to 4. Any other value matches no case in setImgs and
     * leaves img4Url as it was.
     */
    private int sort1;
    /**
     * Selector for img5Url, expected in 1 to 5. Other values behave the same way and leave img5Url
     * unchanged.
     */
    private int sort2;
    /**
     * Each setImgs call rewrites the fixed URL fields every time, but rewrites img4Url and img5Url
     * only when their selector matches a case.
     */
    private String img1Url;
    private String img2Url;
    private String img3Url;
    private String img4Url;
    private String img5Url;
    private String img6Url;
    private String img7Url;
    private String img8Url;
    
    public CompanyIntroView(Context context) {
        super(context);
    }


    public CompanyIntroView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain rgSport, rgActive and ivIntro1 to ivIntro8, because initView
        // looks up each of them by id.
        return R.layout.view_company_intro;
    }

    @Override
    public void initInnerEvent() {
        // rgSport is only assigned in initView, so this method must run after initView or this
        // call hits a null reference.
        rgSport.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A checked id outside the four known buttons leaves sort1 unchanged, but setImgs
                // still reloads every image.
                if (i== R.id.rbWalk) {
                    sort1=1;
                }else if (i== R.id.rbRun) {
                    sort1=2;
                }else if (i== R.id.rbRide) {
                    sort1=3;
                } else  if (i== R.id.rbAI) {
                    sort1=4;
                }
                setImgs();
            }
        });

        rgActive.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Same mapping for the second group: its five buttons give sort2 the values 1 to
                // 5.
                if (i== R.id.rbDiTu) {
                    sort2=1;
                }else if (i== R.id.rbWenDa) {
                    sort2=2;
                }else if (i== R.id.rbJiKa) {
                    sort2=3;
                } else  if (i== R.id.rbWenYi) {
                    sort2=4;
                }else  if (i== R.id.rbTuanBai) {
                    sort2=5;
                }

                setImgs();
            }
        });
    }

    @Override
    public void initView() {
        rgSport = getView().findViewById(R.id.rgSport);
        rgActive = getView().findViewById(R.id.rgActive);
        img1 = getView().findViewById(R.id.ivIntro1);
        img2 = getView().findViewById(R.id.ivIntro2);
        img3 = getView().findViewById(R.id.ivIntro3);
        img4 = getView().findViewById(R.id.ivIntro4);
        img5 = getView().findViewById(R.id.ivIntro5);
        img6 = getView().findViewById(R.id.ivIntro6);
        img7 = getView().findViewById(R.id.ivIntro7);
        img8 = getView().findViewById(R.id.ivIntro8);
        // The defaults are set before the first setImgs call so that both switches match. sort1=4
        // selects the fourth-image URL marked Ai, and sort2=1 selects the first of the five
        // fifth-image URLs.
        sort1=4;
        sort2=1;
        setImgs();
    }


    /**
     * Reassigns all eight URLs and reloads every image view, not only the two that depend on the
     * selectors. It is public, but any caller needs initView to have bound the image views first.
     */
    public void setImgs(){
        img1Url = "https://cdn-img.example/20260311/728c3a3e338acd6e3e581d1401573882.png";
        
        img2Url = "https://img.example/h5-img/%E6%9C%8D%E5%8A%A1%E4%BB%8B%E7%BB%8D/%E7%99%BD/%E5%B9%B3%E5%8F%B0%E4%BC%98%E5%8A%BF%403x.png";
        img3Url = "https://cdn-img.example/20250324/ea9204d8097a6a5d93e6eb6b7905768b.png";
        

        // sort1 picks the fourth image, and each of the values 1, 2, 3 and 4 gives one fixed URL.
        switch (sort1) {
            case 1:
                img4Url = "https://cdn-img.example/20250324/4fed40913b8ce00fe627c22676cffbdd.png";
                break;

            case 2:
                img4Url = "https://cdn-img.example/20250324/2e2a1f55cf3bb1169f17400af5b923ce.png";
                break;

            case 3:
                img4Url = "https://cdn-img.example/20250324/0f2828de1a6403d362fdf3cb76f0f041.png";

                break;

            case 4:
                img4Url = "https://cdn-img.example/20250324/daf89c227476c70ecde75fab10915cb9.png";//Ai
                break;

        }

        // sort2 picks the fifth image from five fixed URLs, one per value 1 to 5.
        switch (sort2) {
            case 1:
                img5Url = "https://img.example/h5-img/%E6%9C%8D%E5%8A%A1%E4%BB%8B%E7%BB%8D/%E7%99%BD/%E8%B5%9B%E4%BA%8B%E8%B6%A3%E5%91%B3%E7%8E%A9%E6%B3%95/%E8%B5%9B%E4%BA%8B%E8%B6%A3%E5%91%B3%E7%8E%A9%E6%B3%95-%E5%9C%B0%E5%9B%BE%E9%97%AF%E5%85%B3%403x.png";//地图
                break;

            case 2:
                img5Url = "https://img.example/h5-img/%E6%9C%8D%E5%8A%A1%E4%BB%8B%E7%BB%8D/%E7%99%BD/%E8%B5%9B%E4%BA%8B%E8%B6%A3%E5%91%B3%E7%8E%A9%E6%B3%95/%E8%B5%9B%E4%BA%8B%E8%B6%A3%E5%91%B3%E7%8E%A9%E6%B3%95-%E7%9F%A5%E8%AF%86%E9%97%AE%E7%AD%94%403x.png";//知识问答
                break;

            case 3:
                img5Url = "https://cdn-img.example/20250324/f9f9ae8a7d437261d373e97ee3d79728.png";
                break;

            case 4:
                img5Url = "https://img.example/h5-img/%E6%9C%8D%E5%8A%A1%E4%BB%8B%E7%BB%8D/%E7%99%BD/%E8%B5%9B%E4%BA%8B%E8%B6%A3%E5%91%B3%E7%8E%A9%E6%B3%95/%E8%B5%9B%E4%BA%8B%E8%B6%A3%E5%91%B3%E7%8E%A9%E6%B3%95-%E6%96%87%E8%89%BA%E5%B1%95%E6%BC%94%403x.png";//文艺
                break;

            case 5:
                img5Url = "https://img.example/h5-img/%E6%9C%8D%E5%8A%A1%E4%BB%8B%E7%BB%8D/%E7%99%BD/%E8%B5%9B%E4%BA%8B%E8%B6%A3%E5%91%B3%E7%8E%A9%E6%B3%95/%E8%B5%9B%E4%BA%8B%E8%B6%A3%E5%91%B3%E7%8E%A9%E6%B3%95-%E6%96%B0%E6%98%A5%E5%9B%A2%E6%8B%9C%403x.png";//团拜
                break;

        }
        
        img6Url = "https://img.example/h5-img/%E6%9C%8D%E5%8A%A1%E4%BB%8B%E7%BB%8D/%E7%99%BD/%E4%B8%80%E7%AB%99%E5%BC%8F%E6%9C%8D%E5%8A%A1%403x.png"; //一站式服务
        img7Url = "https://img.example/h5-img/%E6%9C%8D%E5%8A%A1%E4%BB%8B%E7%BB%8D/%E7%99%BD/%E5%9B%A2%E9%98%9F%E6%B4%BB%E5%8A%A8%E5%AE%9A%E5%88%B6%E6%9C%8D%E5%8A%A1%403x.png"; //团队活动定制服务
        img8Url = "https://img.example/h5-img/%E6%9C%8D%E5%8A%A1%E4%BB%8B%E7%BB%8D/%E7%99%BD/%E6%9C%8D%E5%8A%A1%E4%BC%81%E4%B8%9A%403x.png"; //服务企业

        // Loading starts only after every URL is set, so each view receives the URL chosen in this
        // call.
        GlideUtils.loadImageView(getContext(),img1,img1Url);
        GlideUtils.loadImageView(getContext(),img2,img2Url);
        GlideUtils.loadImageView(getContext(),img3,img3Url);
        GlideUtils.loadImageView(getContext(),img4,img4Url);
        GlideUtils.loadImageView(getContext(),img5,img5Url);
        GlideUtils.loadImageView(getContext(),img6,img6Url);
        GlideUtils.loadImageView(getContext(),img7,img7Url);
        GlideUtils.loadImageView(getContext(),img8,img8Url);
    }

}
