/*
 * Shows the device's images from MediaStore grouped by day, newest first, and lets the user pick
 * one to upload. initData creates the presenter and starts a CursorLoader through LoaderManager.
 * onLoadFinished copies the rows into mAlbumImages, drops zero-length files and sorts them by
 * DATE_ADDED descending. mergeData then splits that list into per-day lists that become the rows
 * of TimeAlbumAdapter. A tap on an image shows the loading prompt and passes the file path to the
 * presenter, which answers through uploadPrivateImgSucess or uploadPrivateImgFail; initData relies
 * on the views that initView binds.
 */
package com.calvoria.mine.archives.timealbum;

import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.privatephoto.view.PrivatePhotoActivity;
import com.calvoria.mine.archives.timealbum.adapter.TimeAlbumAdapter;
import com.calvoria.mine.archives.timealbum.bean.AlbumImage;
import com.calvoria.mine.archives.timealbum.listener.ImgClickListener;
import com.calvoria.mine.archives.timealbum.presenter.TimeAlbumPresenter;
import com.calvoria.mine.archives.timealbum.view.ITimeAlbumView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.prompt.PromptView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TimeAlbumActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,ITimeAlbumView {
    /**
     * The same id is passed in initData and onRefresh, so LoaderManager treats both calls as the
     * same loader.
     */
    private static final int LOADER_ID = 1 ;//图片Loader的id
    //弱引用
    private WeakReference<Context> contextWeakReference;
    private TextView mTime;
    private CommonTitleView titleView;
    private EasyRecyclerView timeAlbumList;
    private PromptView mPrompt;

    private TimeAlbumAdapter timeAlbumAdapter;
    private LoaderManager loaderManager;
    private LinearLayoutManager layoutManager;
    /**
     * Flat list rebuilt on every load; each filler clears it first so results from earlier loads
     * don't pile up before grouping.
     */
    private List<AlbumImage> mAlbumImages;

    private TimeAlbumPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return  R.layout.activity_time_album;
    }
    @Override
    public void initData() {
        // The activity is passed as the ITimeAlbumView, so the presenter can report upload results
        // back through the two upload callbacks.
        mPresenter=new TimeAlbumPresenter(this);
        titleView.setTitleText(getString(R.string.time_album_title));
        mAlbumImages = new ArrayList<>();
        mAlbumImages.clear();
        // Results come back through onCreateLoader and onLoadFinished; mergeData writes into
        // timeAlbumAdapter, so that adapter has to exist by the time rows arrive.
        loaderManager = getLoaderManager();
        //通过LoaderManager将数据交给后台线程，然后再拿到数据
        loaderManager.initLoader(LOADER_ID,null,this);
        initRecycler();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.onDestroy();
        }
    }

    @Override
    public void initEvent() {

        titleView.setBackListener(this);
        timeAlbumList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each adapter item is one day's list, so element 0 of the first visible item
                // gives the date for the floating header; a negative position means nothing is
                // visible and the header is hidden.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstPosition >= 0) {
                    mTime.setVisibility(View.VISIBLE);
                    List<AlbumImage> list =  timeAlbumAdapter.getItem(firstPosition);
                    mTime.setText(list.get(0).getDate());
                }else{
                    mTime.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView() {
        titleView=findViewById(R.id.title_view);
        timeAlbumList=findViewById(R.id.time_album_list);
        mTime = findViewById(R.id.tv_time);
        mPrompt=findViewById(R.id.prompt);
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        timeAlbumList.setLayoutManager(layoutManager);
        timeAlbumAdapter = new TimeAlbumAdapter(this,new ImgClickListener(){

            @Override
            public void onImgClickListener(AlbumImage albumImage) {
                // The loading prompt stays up until the presenter calls back;
                // uploadPrivateImgSucess or uploadPrivateImgFail hides it.
                mPrompt.showLoading();
                mPresenter.getJDKey(albumImage.filePath);
            }
        });
        timeAlbumAdapter.setNoMore(R.layout.view_nomore);
        timeAlbumList.setAdapter(timeAlbumAdapter);
    }

    //合并数据
    private void mergeData(List<AlbumImage> albumImages) {
        // Existing rows are removed first, so a reload replaces the day groups instead of
        // appending to them.
        timeAlbumAdapter.removeAll();
        if (albumImages.size() != 0) {
            List<AlbumImage> list = new ArrayList<>();
            // Grouping only merges neighbours, so the input must already be sorted by time. For
            // example, dates A, A, B in that order give the rows [A, A] and [B].
            for (int i = 0; i < albumImages.size(); i++) {
                AlbumImage albumImage = albumImages.get(i);
                String now = albumImage.getDate();
                if (list.size() != 0) {
                    if (!now.equals(list.get(0).getDate())) {
                        // A copy is added because list is cleared and reused for the next day;
                        // adding list itself would empty the row just stored.
                        List tempList = new ArrayList<>();
                        tempList.addAll(list);
                        timeAlbumAdapter.add(tempList);
                        list.clear();
                        list.add(albumImage);
                    } else {
                        list.add(albumImage);
                    }
                } else {
                    list.add(albumImage);
                }
            }
            if (list.size() != 0) {
                // The last group is added as it is, since list is not reused after the loop.
                timeAlbumAdapter.add(list);
            }
            // Only reached with at least one image, so row 0 and its first image exist; the header
            // starts on the newest day.
            mTime.setText(timeAlbumAdapter.getAllData().get(0).get(0).getDate());
        }
    }

    /**
     * 获取本地图片信息，使用MegerCurer
     */
    private void getPhotoData() {
        //清空数据
        mAlbumImages.clear();
        if(contextWeakReference.get()==null){
            return;
        }
        ContentResolver resolver = contextWeakReference.get().getContentResolver();
        List<Cursor> cursors = new ArrayList<>();
        // Only JPEG and PNG MIME types are kept, newest first by DATE_ADDED, although the list is
        // sorted again below.
        Cursor Ecursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DATA}, MediaStore.Images.ImageColumns.MIME_TYPE + "=? or "
                + MediaStore.Images.ImageColumns.MIME_TYPE + "=? or "
                + MediaStore.Images.ImageColumns.MIME_TYPE + "=? "
                , new String[]{"image/jpeg", "image/png", "image/jpg"}, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
        cursors.add(Ecursor);
        Cursor[] curArr = cursors.toArray(new Cursor[cursors.size()]);
        MergeCursor cursor = new MergeCursor(curArr);

        if(contextWeakReference.get()==null){
            return;
        }
        while (cursor.moveToNext()) {
            AlbumImage albumImage=new AlbumImage();
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            int time = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED));
            File file = new File(path);
                albumImage.time=time;
                albumImage.thumbPath=path;
                albumImage.filePath=path;
                albumImage.fileName=file.getName();
                mAlbumImages.add(albumImage);
        }
        //及时关闭游标
        cursor.close();
        //按照时间戳进行排序
        Collections.sort(mAlbumImages,new Comparator<AlbumImage>(){

            @Override
            public int compare(AlbumImage o1, AlbumImage o2) {
                // Arguments are swapped to sort in descending order: an image with time 200 comes
                // before one with time 100.
                return Long.compare(o2.time, o1.time);
            }
        });
        mergeData(mAlbumImages);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        //CursorLoader是针对Cursor做优化的类，实现了AsyncTaskLoader类
        Uri imagesUrl = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ///查询需要那些列的信息
        String[] projections = {MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DATA};
        // No selection or sort order is given, so every external image row is returned; filtering
        // and ordering happen in onLoadFinished.
        return new CursorLoader(this,imagesUrl,projections,null,null,null);
    }


    @Override
    public void onRefresh() {
        // Clears the flat list before asking for the loader again under the same LOADER_ID.
        mAlbumImages.clear();
        if ( loaderManager!=null) {
            loaderManager.initLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public void uploadPrivateImgFail() {
        mPrompt.hidden();
        ToastUtil.showLong(AppUtils.getApp(), "上传失败");
    }

    @Override
    public void uploadPrivateImgSucess() {
        mPrompt.hidden();
        ToastUtil.showLong(AppUtils.getApp(), "上传成功");
        // This screen is closed and PrivatePhotoActivity is started with refresh=true, so it can
        // reload its own contents.
        finish();
        Intent intent = new Intent(this, PrivatePhotoActivity.class);
        intent.putExtra("refresh", true);
        startActivity(intent);
    }

    //加载完成后遍历数据，跳过空文件，按时间排序后合并
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        mAlbumImages.clear();
        // Rewinds to before the first row so the loop covers every row, even if a cursor that was
        // already read is delivered again.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            // thumbPath and filePath both read the DATA column, so both fields hold the same file
            // path.
            int thumbPath = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int date = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);
            int filePath = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            AlbumImage currentImage = new AlbumImage();
            String current_thumbPath = cursor.getString(thumbPath);
            Long current_date = cursor.getLong(date);
            String current_filePath = cursor.getString(filePath);
            File file = new File(current_filePath);
            // File.length() returns 0 for a missing or empty file, so such rows are skipped.
            if (file.length() > 0) {
                currentImage.time=current_date;
                currentImage.thumbPath=current_thumbPath;
                currentImage.filePath=current_filePath;
                currentImage.fileName=file.getName();
                mAlbumImages.add(currentImage);
            }
        }
        Collections.sort(mAlbumImages,new Comparator<AlbumImage>(){

            @Override
            public int compare(AlbumImage o1, AlbumImage o2) {
                return Long.compare(o2.time, o1.time);
            }
        });
        mergeData(mAlbumImages);
    }

    /**
     * Every value is copied out of the cursor in onLoadFinished, so there is nothing to release
     * here.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }
}
