/*
 * Scans Bluetooth LE advertisements for body-fat scales and turns the readings into a weight and
 * body-composition report. It works in two modes, chosen by whether a scale MAC is saved in
 * preferences. With no saved MAC, each scale whose manufacturer data starts with 0xC0 is listed so
 * the user can pick one and save it. With a saved MAC, that scale's advertisement bytes go to
 * TiZhiChengDataParsing, whose callback computes BodyFatData and MoreFatData, and setBodyData
 * renders them. The waiting and mWeightStatus fields decide when a reading is shown and when it is
 * posted on EventBus.
 */
package com.calvoria.mine.archives.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.aicare.MoreFatData;
import cn.net.aicare.algorithmutil.BodyFatData;
import cn.net.aicare.modulelibrary.module.utils.AicareBleConfig;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.pingwang.bluetoothlib.AILinkBleManager;
import com.pingwang.bluetoothlib.AILinkSDK;
import com.pingwang.bluetoothlib.bean.BleValueBean;
import com.pingwang.bluetoothlib.listener.OnCallbackBle;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.main.adapter.DeceiveMacAddressAdapter;
import com.calvoria.mine.archives.main.model.DeceiveMacAddressListBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.QDTzcDataEvent;
import com.calvoria.zbase.data.StartTZCDeviceInfoActivity;
import com.calvoria.zbase.deveice.BMIPreferenceBar;
import com.calvoria.zbase.deveice.CircleDiffusionView;
import com.calvoria.zbase.deveice.ProgressCalculator;
import com.calvoria.zbase.deveice.TiZhiChengDataParsing;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TZCDeviceInfoActivity extends BaseActivity implements View.OnClickListener, OnCallbackBle {

    private ConstraintLayout titleView;
    private CircleDiffusionView crAnim;
    private ImageView ivFace;
    private LinearLayout llScanData;
    private TextView tvScanTitle;
    private TextView tvConnect;
    private RecyclerView rvList;
    private TextView tvTitle;
    private TextView tvNickNam;
    private LinearLayout llTip;
    /**
     * Weight status from the most recent parsed packet; 1 is the only value for which body fat is
     * computed and the result may be posted.
     */
    private int mWeightStatus;
    private NestedScrollView scrollBodyData;
    /**
     * One-shot flag for checkAnim, set true in initData and cleared on the first listed scale.
     */
    private boolean animFlg;
    /**
     * True while no stable reading has been shown; cleared when one is scheduled for display, set
     * again by any non-stable packet and after a scale is saved.
     */
    private boolean waiting;
    /**
     * Weights at BMI 18.5, 20, 25 and 30 for the user's height, built in initData and used to
     * place the BMI bar indicator.
     */
    private String[] nPoints;
    private BMIPreferenceBar bmiProgress;
    private TextView tvTime;
    private TextView tvWeight;
    private TextView tvWeightState;
    private TextView tvBMI;
    private TextView tvBFR;
    private TextView tvBFRState;
    private TextView tvROM;
    private TextView tvROMState;
    private TextView tvVWC;
    private TextView tvBM;
    private TextView tvBMR;
    private TextView tvMuscleFat;
    private TextView tvMuscleMass;
    private TextView tvRemoveFatWeight;
    private TextView tvProtein;
    private TextView tvBMIState;

    /**
     * Renders one stable reading. It is reached only from the delayed runnable in initParse, one
     * second after the packet arrived.
     */
    private void setBodyData(double weight, BodyFatData data, MoreFatData moreFatData) {
        String s = NumberUtils.formatOneDecimalDown(weight);
        // The indicator position is worked out from the formatted weight string against the four
        // BMI band weights in nPoints.
        bmiProgress.setIndicatorPosition((float) ProgressCalculator.calculatePosition(nPoints, s));
        tvWeight.setText(s);
        double bmi = data.getBmi();
        double bfr = data.getBfr();
        double rom = data.getRom();
        String vwc = data.getVwc() + "";
        String bm = data.getBm() + "";
        String bmr = data.getBmr() + "";

        String muscleMass = moreFatData.getMuscleMass() + "";
        String fat = moreFatData.getFat() + "";
        String removeFatWeight = moreFatData.getRemoveFatWeight() + "";
        String protein = moreFatData.getProtein() + "";

        QDTzcDataEvent qdTzcDataEvent = new QDTzcDataEvent(s, bmi + "",
                bfr + "", rom + "", vwc, bm, bmr, muscleMass, fat,
                removeFatWeight, protein);
        // The check runs when this method runs, not when the packet arrived. If a non-stable
        // packet lands during the one-second delay, waiting is true again, so the event is skipped
        // but the views still update.
        if (!waiting && mWeightStatus == 1) {
            EventBus.getDefault().post(qdTzcDataEvent);
        }

        tvBMI.setText(bmi + "");
        tvBFR.setText(bfr + "");
        tvROM.setText(rom + "");
        tvVWC.setText(vwc + "");
        tvBM.setText(bm + "");
        tvBMR.setText(bmr + "");

        tvMuscleMass.setText(muscleMass + "");
        tvMuscleFat.setText(fat + "");
        tvRemoveFatWeight.setText(removeFatWeight + "");
        tvProtein.setText(protein + "");
        tvTime.setText(TimeUtils.millis2String(System.currentTimeMillis(),
                new SimpleDateFormat("yyyy.MM.dd HH:mm")));
        //严重偏瘦 偏瘦 标准  超重  肥胖
        //70e6fa 70c4fa 75d9c1 f1a640 bc615a
        if (bmi < 18.5) {
            tvWeightState.setText("严重偏瘦");
            tvWeightState.setBackgroundResource(R.drawable.stoke_70e6fa_99);
            tvWeightState.setTextColor(Color.parseColor("#70e6fa"));

            setTvState(tvBMIState, "严重偏瘦", R.drawable.bg_70e6fa_4, "#70e6fa");
        } else if (bmi >= 18.5 && bmi < 20) {
            tvWeightState.setText("偏瘦");
            tvWeightState.setBackgroundResource(R.drawable.stoke_70c4fa_99);
            tvWeightState.setTextColor(Color.parseColor("#70c4fa"));

            setTvState(tvBMIState, "偏瘦", R.drawable.bg_70c4fa_4, "#70c4fa");
        } else if (bmi >= 20 && bmi < 25) {
            tvWeightState.setText("标准");
            tvWeightState.setBackgroundResource(R.drawable.stoke_75d9c1_99);
            tvWeightState.setTextColor(Color.parseColor("#75d9c1"));

            setTvState(tvBMIState, "标准", R.drawable.bg_75d9c1_4, "#75d9c1");
        } else if (bmi >= 25 && bmi < 30) {
            tvWeightState.setText("超重");
            tvWeightState.setBackgroundResource(R.drawable.stoke_f1a640_99);
            tvWeightState.setTextColor(Color.parseColor("#f1a640"));

            setTvState(tvBMIState, "超重", R.drawable.bg_f1a640_4, "#f1a640");
        } else {
            tvWeightState.setText("肥胖");
            tvWeightState.setBackgroundResource(R.drawable.stoke_bc615a_99);
            tvWeightState.setTextColor(Color.parseColor("#bc615a"));

            setTvState(tvBMIState, "肥胖", R.drawable.bg_bc615a_4, "#bc615a");
        }
        //体脂率；
        //
        //男性参考范围：
        //10以下：极低
        //10-15：低脂
        //15-19：中等
        //19-25：偏高
        //25以上：肥胖
        //
        //女性参考范围：
        //18以下：极低
        //18-23：低脂
        //23-28：中等
        //28-34：偏高
        //34以上：肥胖
        if (mSex == 1) {
            if (bfr < 10) {
                setTvState(tvBFRState, "极低", R.drawable.bg_70e6fa_4, "#70e6fa");
            } else if (bfr >= 10 && bfr < 15) {
                setTvState(tvBFRState, "低脂", R.drawable.bg_70c4fa_4, "#70c4fa");
            } else if (bfr >= 15 && bfr < 19) {
                setTvState(tvBFRState, "中等", R.drawable.bg_75d9c1_4, "#75d9c1");
            } else if (bfr >= 19 && bfr < 25) {
                setTvState(tvBFRState, "偏高", R.drawable.bg_f1a640_4, "#f1a640");
            } else {
                setTvState(tvBFRState, "肥胖", R.drawable.bg_bc615a_4, "#bc615a");
            }
        } else {
            if (bfr < 18) {
                setTvState(tvBFRState, "极低", R.drawable.bg_70e6fa_4, "#70e6fa");
            } else if (bfr >= 18 && bfr < 23) {
                setTvState(tvBFRState, "低脂", R.drawable.bg_70c4fa_4, "#70c4fa");
            } else if (bfr >= 23 && bfr < 28) {
                setTvState(tvBFRState, "中等", R.drawable.bg_75d9c1_4, "#75d9c1");
            } else if (bfr >= 28 && bfr < 34) {
                setTvState(tvBFRState, "偏高", R.drawable.bg_f1a640_4, "#f1a640");
            } else {
                setTvState(tvBFRState, "肥胖", R.drawable.bg_bc615a_4, "#bc615a");
            }
        }
        //男性参考范围（百分比）：
        //30以下：极低
        //30-36：偏低
        //36-46：中等
        //46-56：偏高
        //56以上：极高
        //
        //女性参考范围（百分比）：
        //20以下：极低
        //20-26：偏低
        //26-36：中等
        //36-45：偏高
        //45以上：极高
        if (mSex == 1) {
            if (rom < 30) {
                setTvState(tvROMState, "极低", R.drawable.bg_70e6fa_4, "#70e6fa");
            } else if (rom >= 30 && rom < 36) {
                setTvState(tvROMState, "偏低", R.drawable.bg_70c4fa_4, "#70c4fa");
            } else if (rom >= 36 && rom < 46) {
                setTvState(tvROMState, "中等", R.drawable.bg_75d9c1_4, "#75d9c1");
            } else if (rom >= 46 && rom < 56) {
                setTvState(tvROMState, "偏高", R.drawable.bg_f1a640_4, "#f1a640");
            } else {
                setTvState(tvROMState, "极高", R.drawable.bg_bc615a_4, "#bc615a");
            }
        } else {
            if (rom < 20) {
                setTvState(tvROMState, "极低", R.drawable.bg_70e6fa_4, "#70e6fa");
            } else if (rom >= 20 && rom < 26) {
                setTvState(tvROMState, "偏低", R.drawable.bg_70c4fa_4, "#70c4fa");
            } else if (rom >= 26 && rom < 36) {
                setTvState(tvROMState, "中等", R.drawable.bg_75d9c1_4, "#75d9c1");
            } else if (rom >= 36 && rom < 45) {
                setTvState(tvROMState, "偏高", R.drawable.bg_f1a640_4, "#f1a640");
            } else {
                setTvState(tvROMState, "极高", R.drawable.bg_bc615a_4, "#bc615a");
            }
        }

    }

    /**
     * Applies one label, background drawable and text colour to a status badge. Color.parseColor
     * throws IllegalArgumentException if the colour string isn't a valid colour.
     */
    private void setTvState(TextView view, String text, int backgroundRes, String color) {
        view.setText(text);
        view.setBackgroundResource(backgroundRes);
        view.setTextColor(Color.parseColor(color));
    }

    private TiZhiChengDataParsing mTiZhiChengDataParsing;

    /**
     * Builds the parser whose callback receives each decoded packet from onScanning. Stable
     * packets (status 1) get body-fat values computed; any other status only resets the display
     * state.
     */
    private void initParse() {
        mTiZhiChengDataParsing = new TiZhiChengDataParsing(
                new TiZhiChengDataParsing.OnBroadcastDataParsing() {
            @Override
            public void getWeightData(int type, int groupID, int version, int mcuID, int weightStatus, int impedanceStatus, int rawWeight, int impedance, int reserved) {
                mWeightStatus = weightStatus;
                // The raw weight is in hundredths, so 6543 becomes 65.43. It is formatted to two
                // decimals and parsed back to a double.
                double w = Double.parseDouble(NumberUtils.formatTwoDecimalRoundHalfUp(rawWeight / 100.0f));
                if (weightStatus == 1) {
                    // Scales impedance down by tens until it is at most 1000. For example, 5230
                    // becomes 523, and 12000 becomes 1200 and then 120.
                    while (impedance > 1000) {
                        impedance /= 10;
                    }
                    // A zero or negative impedance is replaced with 500 before being passed to the
                    // algorithm.
                    if (impedance <= 0) {
                        impedance = 500;
                    }
                    BodyFatData data = AicareBleConfig.getBodyFatData(0, mSex, mAge, w, mHeight, impedance);
                    // The extra metrics are derived from the bfr, rom and pp values just computed,
                    // so they must follow getBodyFatData.
                    MoreFatData moreFatData = AicareBleConfig.getMoreFatData(mSex, mHeight, w, data.getBfr(), data.getRom(), data.getPp());
                    // Only the first stable, positive reading after waiting was set is shown.
                    // Clearing waiting here means later stable packets are computed but not
                    // displayed until a non-stable packet resets it.
                    if (waiting && mWeightStatus == 1) {
                        if (w > 0) {
                            waiting = false;
                            titleView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    llTip.setVisibility(View.GONE);
                                    tvTitle.setVisibility(View.VISIBLE);
                                    setBodyData(w, data, moreFatData);
                                }
                            }, 1000);

                        }
                    }

                } else {
                    // A non-stable packet re-arms display of the next stable reading. When it
                    // carries a positive weight, the "measuring" tip replaces the title.
                    waiting = true;
                    if (w > 0) {
                        llTip.setVisibility(View.VISIBLE);
                        tvTitle.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * The intent carries no "data" extra, so initData falls back to the profile in preferences.
     */
    public static void startAct(Context mContext) {
        Intent intent = new Intent(mContext, TZCDeviceInfoActivity.class);
        mContext.startActivity(intent);
    }

    private ImageView ivClose;
    private DeceiveMacAddressAdapter mDeceiveMacAddressAdapter;
    private List<String> macList;
    /**
     * MAC picked in the list. It is only persisted when tvConnect is tapped.
     */
    private String selectMac;
    /**
     * Persisted scale MAC. When empty the screen lists nearby scales; otherwise only this MAC's
     * packets are parsed.
     */
    private String savedMac;
    private int mSex;
    /**
     * Height in centimetres, as shown by the division by 100 before squaring for the BMI weights.
     */
    private int mHeight;
    private int mAge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tzc_device_info;
    }

    @Override
    public void initData() {
        macList = new ArrayList<>();
        animFlg = true;
        waiting = true;
        savedMac = SharedPreferencesUtil.getInstance().getString("KEY_QD_MAC_TZC", "");
        StartTZCDeviceInfoActivity extra = getIntent().getParcelableExtra("data");
        // The intent profile is used only when it has a positive sex; otherwise all three values
        // come from preferences.
        if (extra != null && extra.sex > 0) {
            mSex = extra.sex;
            mHeight = extra.height;
            mAge = extra.age;
        } else {
            mSex = SharedPreferencesUtil.getInstance().getInt("KEY_SEX", 1);// 1=男
            // Height is stored as a string. Integer.parseInt throws NumberFormatException if it
            // isn't numeric.
            mHeight = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("KEY_HEIGHT", "0"));
            mAge = SharedPreferencesUtil.getInstance().getInt("KEY_AGE", 0);
        }

        mDeceiveMacAddressAdapter = new DeceiveMacAddressAdapter(this);
        rvList.setAdapter(mDeceiveMacAddressAdapter);
        int margin = getResources().getDimensionPixelSize(R.dimen.margin_14);
        // Dividers are 1 px high with 0x40 alpha, inset by the margin on both sides, and none is
        // drawn after the last row.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#40292931"), 1, margin, margin);
        dividerDecoration.setDrawLastItem(false);
        rvList.addItemDecoration(dividerDecoration);
        AILinkSDK.getInstance().init(this);
        AILinkBleManager.getInstance().init(this, new AILinkBleManager.onInitListener() {
            @Override
            public void onInitSuccess() {
                //Bluetooth initialized successfully, do other things
                //蓝牙初始化成功，做其他事情
                WillLogger.d("体脂秤", "onInitSuccess");
                // Scanning and the scan callback start only after the Bluetooth manager reports a
                // successful init.
                initSuccess();
            }

            @Override
            public void onInitFailure() {

            }
        });
        crAnim.startAnimation();
        // The saved MAC picks which panel is visible: the device list or the body data view.
        if (TextUtils.isEmpty(savedMac)) {
            llScanData.setVisibility(View.VISIBLE);
            scrollBodyData.setVisibility(View.GONE);
        } else {
            scrollBodyData.setVisibility(View.VISIBLE);
            llScanData.setVisibility(View.GONE);

        }
        changeTipTxt();
        String faceImg = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        String userName = SharedPreferencesUtil.getInstance().getUserName();
        tvNickNam.setText(userName);

        GlideUtils.loadCircleImage(this, ivFace, faceImg);

        double hm = mHeight / 100f;

        // For a height of 170 cm, hm² is 2.89, which gives 53.465, 57.8, 72.25 and 86.7 before
        // one-decimal formatting. A height of 0 makes all four values 0.
        String s1 = NumberUtils.formatOneDecimalDown(18.5 * Math.pow(hm, 2));
        String s2 = NumberUtils.formatOneDecimalDown(20 * Math.pow(hm, 2));
        String s3 = NumberUtils.formatOneDecimalDown(25 * Math.pow(hm, 2));
        String s4 = NumberUtils.formatOneDecimalDown(30 * Math.pow(hm, 2));
        nPoints = new String[]{s1, s2, s3, s4};

        String[] points = new String[]{s1, s2, s3, s4};
        // The bar receives its own array holding the same four values as nPoints.
        bmiProgress.setValues(points);
        bmiProgress.setIndicatorPosition(0);
        initParse();


    }

    /**
     * Picks the tip text from savedMac: a step-on-the-scale prompt when no scale is saved, a
     * hold-still prompt otherwise. It is called from initData.
     */
    private void changeTipTxt() {
        if (TextUtils.isEmpty(savedMac)) {
            tvTipTitle.setText("请光脚上秤");
            tvTipContent.setText("并确保放在平整的地面上");
        } else {
            tvTipTitle.setText("正在测量");
            tvTipContent.setText("请保持稳定");

        }
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvConnect.setOnClickListener(this);
        // Selecting a row clears the selected flag on every other row, so at most one row is
        // marked, then redraws the whole list.
        mDeceiveMacAddressAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectMac = mDeceiveMacAddressAdapter.getItem(position).mac;
                for (int i = 0; i < mDeceiveMacAddressAdapter.getAllData().size(); i++) {
                    mDeceiveMacAddressAdapter.getItem(i).selected = i == position;
                }
                mDeceiveMacAddressAdapter.notifyDataSetChanged();
            }
        });
    }

    private TextView tvTipTitle;
    private TextView tvTipContent;

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        titleView = findView(R.id.titleView);
        // The status-bar background is hidden, so the title and scan header are pushed down by the
        // status bar height to stay clear of it.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        titleView.setPadding(0, statusBarHeight, 0, 0);
        tvTitle = findView(R.id.tvTitle);
        // This cast assumes tvTitle's parent is a RelativeLayout and throws ClassCastException
        // otherwise.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        tvTitle.setLayoutParams(layoutParams);
        ivClose = findView(R.id.ivClose);
        llTip = findView(R.id.llTip);
        tvNickNam = findView(R.id.tvNickNam);
        crAnim = findView(R.id.crAnim);
        tvTime = findView(R.id.tvTime);
        tvWeight = findView(R.id.tvWeight);
        tvWeightState = findView(R.id.tvWeightState);
        tvBMI = findView(R.id.tvBMI);
        tvBMIState = findView(R.id.tvBMIState);
        tvBFR = findView(R.id.tvBFR);
        tvBFRState = findView(R.id.tvBFRState);
        tvROM = findView(R.id.tvROM);
        tvROMState = findView(R.id.tvROMState);
        tvVWC = findView(R.id.tvVWC);
        tvBM = findView(R.id.tvBM);
        tvBMR = findView(R.id.tvBMR);
        tvMuscleMass = findView(R.id.tvMuscleMass);
        tvMuscleFat = findView(R.id.tvMuscleFat);
        tvRemoveFatWeight = findView(R.id.tvRemoveFatWeight);
        tvProtein = findView(R.id.tvProtein);
        bmiProgress = findView(R.id.bmiProgress);
        ivFace = findView(R.id.ivFace);
        llScanData = findView(R.id.llScanData);
        tvScanTitle = findView(R.id.tvScanTitle);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tvScanTitle.getLayoutParams();
        // The scan header's height is the status bar plus the standard title height, and its top
        // padding keeps the text below the status bar.
        layoutParams1.height = statusBarHeight + getResources().getDimensionPixelSize(R.dimen.common_title_height);
        tvScanTitle.setLayoutParams(layoutParams1);
        tvScanTitle.setPadding(0, statusBarHeight, 0, 0);
        rvList = findView(R.id.rvList);
        tvConnect = findView(R.id.tvConnect);
        scrollBodyData = findView(R.id.scrollBodyData);
        tvTipTitle = findView(R.id.tvTipTitle);
        tvTipContent = findView(R.id.tvTipContent);
    }


    @Override
    public void onClick(View view) {
        if (view == tvConnect) {
            // Saving a scale only stores its MAC after a 500 ms dialog. Later readings still
            // arrive through scan advertisements filtered by savedMac in onScanning.
            if (!TextUtils.isEmpty(selectMac)) {
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
                tvConnect.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.getInstance().dismiss();
                        SharedPreferencesUtil.getInstance().putString("KEY_QD_MAC_TZC", selectMac);
                        savedMac = selectMac;
                        // Re-arming waiting lets the first stable reading from the newly saved
                        // scale be shown.
                        waiting = true;
                        llScanData.setVisibility(View.GONE);
                        scrollBodyData.setVisibility(View.VISIBLE);
                        llTip.setVisibility(View.VISIBLE);
                        ActivityUtils.finishActivityByName(DataSourceActivity.class.getName(), false);

                    }
                }, 500);

            } else {
                // Shown when tvConnect is tapped before any row has been selected.
                ToastUtil.showShort("暂无设备");
            }

        }
    }

    /**
     * Registering this activity as the callback routes scan results to onScanning.
     */
    private void initSuccess() {
        AILinkBleManager.getInstance().startScan(0);
        AILinkBleManager.getInstance().setOnCallbackBle(this);
    }

    /**
     * Runs its body once. The first time a matching scale is listed, the tip is hidden after 500
     * ms, and later calls return at once.
     */
    private void checkAnim() {
        if (!animFlg) {
            return;
        }
        animFlg = false;
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                llTip.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        // Stops the animation and scanning and unregisters this activity, so the Bluetooth manager
        // no longer calls back into it.
        super.onDestroy();
        if (crAnim != null) {
            crAnim.stopAnimation();
        }
        AILinkBleManager.getInstance().stopScan();
        AILinkBleManager.getInstance().removeOnCallbackBle(this);
    }

    @Override
    public void onScanning(BleValueBean bleValueBean) {
        OnCallbackBle.super.onScanning(bleValueBean);
        byte[] data = bleValueBean.getManufacturerData();
        // Packets with no manufacturer data or fewer than 15 bytes are ignored.
        if (data != null && data.length >= 15) {
            byte ant = data[6];
            byte rssi = data[7];
            // The first byte is read unsigned, so a byte of -64 becomes 192, which is "C0" in
            // upper-case hex and matches the scale type.
            int dtys = data[0] & 0xff;
            String deviceIdStr = "0x" + Integer.toHexString(dtys).toUpperCase();
            if (deviceIdStr.equals("0xC0")) {
                String mac = bleValueBean.getMac();
                if (TextUtils.isEmpty(savedMac)) {
                    checkAnim();
                    // macList keeps each scale from being added to the adapter more than once
                    // while it keeps advertising.
                    if (!macList.contains(mac)) {
                        macList.add(mac);
                        DeceiveMacAddressListBean deceiveMacAddressListBean = new DeceiveMacAddressListBean(mac, false);
                        mDeceiveMacAddressAdapter.add(deceiveMacAddressListBean);
                    }
                } else {
                    // The MAC comparison is an exact, case-sensitive string match, and
                    // advertisements from any other scale are ignored.
                    if (savedMac.equals(mac)) {
                        mTiZhiChengDataParsing.dataParsing(data);
                    }
                }

            }
        }

    }


}
