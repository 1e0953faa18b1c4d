/*
 * Drives a test run screen through RunningForegroundService. initData registers a receiver for
 * location and time broadcasts, binds to the service, starts a local TimerUtils counter and asks
 * for a battery-optimization exemption. When the binding connects, the service is also started and
 * a run begins at once. After that, the start button toggles between pause and start. isRunning is
 * re-read from the binder after each call, and onDestroy stops the counter and the run before
 * unregistering and unbinding.
 */
package com.calvoria.zbase.run;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.TimerUtils;

public class TestRunActivity extends BaseActivity {

    public RunningForegroundService.RunningBinder mBinder;
    private static final String TAG = "TestRunActivity";
    private Button start;
    private Button time;
    private Button count;
    private Button time2;

    /**
     * Refreshed from mBinder after every start, pause or stop, so the button toggle follows the
     * service's reported state rather than the last click.
     */
    private boolean isRunning;

    private RunningForegroundService runningService;
    /**
     * Checked by startRunningService and by the start, pause and stop methods, which all do
     * nothing until onServiceConnected sets it.
     */
    private boolean isServiceBound = false;
    private LocationReceiver locationReceiver;
    private TimerUtils timerUtils;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RunningForegroundService.RunningBinder binder = (RunningForegroundService.RunningBinder) service;
            runningService = binder.getService();
            mBinder = (RunningForegroundService.RunningBinder) service;
            isServiceBound = true;

            // Starting the service as well as binding it keeps it alive past this activity's
            // unbind. This call has to follow the field assignments above, because
            // startRunningService returns early without them.
            startRunningService();

            // 绑定服务后开始跑步
            startRunning();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isServiceBound = false;
            runningService = null;
        }
    };

    private void startRunningService() {
        if(!isServiceBound || runningService == null) return;
        Intent intent = new Intent(TestRunActivity.this, RunningForegroundService.class);
        // From API 26 startForegroundService is used here. The service must then call
        // startForeground shortly, or the system reports an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    public void initView() {
        start = findViewById(R.id.start);
        time = findViewById(R.id.time);
        count = findViewById(R.id.count);
        time2 = findViewById(R.id.time2);
    }

    @Override
    public void initData() {

        // Registered before binding, so broadcasts sent once the run starts right after connection
        // are not missed.
        setupReceiver();
        // 绑定服务
        bindRunningService();

        timerUtils = new TimerUtils(this);
        timerUtils.setTimeCallBack(new TimerUtils.TimeCallBack() {
            @Override
            public void onTime(int time) {
                time2.setText(time+"");
            }
        });
        timerUtils.startCount();

        requestIgnoreBatteryOptimization();
    }

    @Override
    public void initEvent() {
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 根据当前状态切换
                if (isRunning) {
                    pauseRunning();
                } else {
                    startRunning();
                }
            }
        });
    }

    private void bindRunningService() {
        // Called before bindService, so the class is already set when BIND_AUTO_CREATE creates the
        // service.
        RunningForegroundService.setClass(TestRunActivity.class);
        Intent intent = new Intent(TestRunActivity.this, RunningForegroundService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // 开始跑步
    private void startRunning() {
        // 检查服务是否已绑定

        if (!isServiceBound) return;

        if (runningService != null) {
            runningService.startRunning();
            isRunning = mBinder.isRunning();
        }
    }

    // 暂停跑步
    private void pauseRunning() {
        if (!isServiceBound) return;

        if (runningService != null) {
            runningService.pauseRunning();
            isRunning = mBinder.isRunning();
        }
    }

    // 停止跑步
    private void stopRunning() {
        if (!isServiceBound) return;

        if (runningService != null) {
            runningService.stopRunning();
            isRunning = mBinder.isRunning();
        }
    }

    private void setupReceiver() {
        locationReceiver = new LocationReceiver();
        locationReceiver.setLocationListener(new LocationReceiver.LocationListener() {
            @Override
            public void onTimeUpdate(long per) {
                // Integer division drops the fraction, so 65432 ms shows as 65. The seconds are
                // followed by a full-width comma and the binder's time count.
                int seconds = (int) (per / 1000);
                time.setText(seconds + "，" + mBinder.getTimeCount());
            }

            @Override
            public void onLocationUpdate(double lat, double lng, float distance, int gpsCount) {
                count.setText(gpsCount + "");
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.runningtracker.LOCATION_UPDATE");
        filter.addAction("com.example.runningtracker.TIME_UPDATE");
        registerReceiver(locationReceiver, filter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_run;
    }

    public static void startAct(Context context) {
        Intent intent = new Intent(context, TestRunActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timerUtils.stopCount();
        // Issued while the binding is still held, before unbindService releases it.
        stopRunning();
        unregisterReceiver(locationReceiver);
        unbindService(serviceConnection);
    }

    /**
     * 请求忽略电池优化
     */
    public void requestIgnoreBatteryOptimization() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Opens the system prompt to exempt this package from battery optimization. Any
            // exception from startActivity, such as no activity handling the intent, is swallowed
            // and the screen carries on.
            Intent powerIntent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            powerIntent.setData(Uri.parse("package:" + getPackageName()));
            powerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(powerIntent);
            } catch (Exception e) {
            }
        }
    }
}
