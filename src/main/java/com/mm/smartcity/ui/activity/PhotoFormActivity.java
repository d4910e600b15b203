/*
 * Keeps a 4-column photo grid whose list ends with a sentinel entry drawn as the add tile. Tapping
 * that tile opens an action sheet. Choosing the camera asks for the camera permission and shoots
 * into a new file under the app's external Pictures folder; choosing the album opens the image
 * picker. onActivityResult then inserts the new path just before the sentinel. Subclasses pass in
 * their own request codes, which is how camera and album results are told apart.
 */
package com.mm.smartcity.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.mm.smartcity.R;
import com.mm.smartcity.base.BaseActivity;
import com.mm.smartcity.base.BasePresenter;
import com.mm.smartcity.listener.PermissionListener;
import com.mm.smartcity.ui.adapter.PhotosAdapter;
import com.mm.smartcity.utils.FileUtil;
import com.mm.smartcity.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A form with a photo grid (R.id.rv_photos): the add tile offers 拍照 or 从相册中选择, the small
 * button removes a photo. Subclasses call super in initView, initListener and onActivityResult.
 */
public abstract class PhotoFormActivity<P extends BasePresenter> extends BaseActivity<P> implements OnItemClickListener {
    /**
     * The sentinel that marks the add tile. onBigClick compares it with equals, so only its text
     * matters.
     */
    private static final String ADD_PHOTO = "hehe";

    /**
     * Request codes given by the subclass; onActivityResult matches against them to tell a camera
     * result from an album result.
     */
    private final int mRequestCamera;
    private final int mRequestAlbum;
    /**
     * Photo paths in display order, followed by ADD_PHOTO. It is handed to mPhotosAdapter in
     * initView, and every edit here is followed by notifyDataSetChanged.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();
    protected PhotosAdapter mPhotosAdapter;
    /**
     * The camera writes into this file through EXTRA_OUTPUT, so the photo path is read from this
     * field rather than from the returned Intent.
     */
    private File mCameraFile;

    protected PhotoFormActivity(int requestCamera, int requestAlbum) {
        mRequestCamera = requestCamera;
        mRequestAlbum = requestAlbum;
    }

    @Override
    public void initView() {
        // Added first so it stays last; later photos are inserted in front of it.
        mPhotos.add(ADD_PHOTO);
        mPhotosAdapter = new PhotosAdapter(this, mPhotos);
        RecyclerView rvPhotos = (RecyclerView) findViewById(R.id.rv_photos);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        rvPhotos.setAdapter(mPhotosAdapter);
    }

    @Override
    public void initListener() {
        mPhotosAdapter.setOnItemClickListener(new PhotosAdapter.OnItemClickListener() {
            @Override
            public void onBigClick(int position) {
                // Only the add tile reacts to a big tap; tapping a photo does nothing.
                if (ADD_PHOTO.equals(mPhotos.get(position))) {
                    // This activity is both the context and the listener, so the chosen button
                    // index arrives in onItemClick below.
                    new AlertView("上传照片", null, "取消", null, new String[]{"拍照", "从相册中选择"},
                            PhotoFormActivity.this, AlertView.Style.ActionSheet, PhotoFormActivity.this).show();
                }
            }

            @Override
            public void onSmallClick(int position) {
                mPhotos.remove(position);
                mPhotosAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 拍照(0) 或 从相册中选择(1)，取消为-1
     */
    @Override
    public void onItemClick(Object o, int position) {
        // Any other index, including cancel, does nothing.
        if (position == 0) {
            requestRuntimePermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                @Override
                public void onGranted() {
                    // Named after the current millisecond so that each shot gets a new file.
                    mCameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                    // The camera app writes through a content URI from this FileProvider
                    // authority, which has to match the provider's declared authority.
                    Uri uri = FileProvider.getUriForFile(PhotoFormActivity.this, "com.mm.smartcity.provider", mCameraFile);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, mRequestCamera);
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    ToastUtil.showToast(PhotoFormActivity.this, "没有相机权限");
                }
            });
        } else if (position == 1) {
            // The picked image comes back as a content URI in data.getData().
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, mRequestAlbum);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot or pick adds nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        // The exists check skips a camera result whose file was never written.
        if (requestCode == mRequestCamera && mCameraFile != null && mCameraFile.exists()) {
            path = mCameraFile.getAbsolutePath();
        } else if (requestCode == mRequestAlbum && data != null && data.getData() != null) {
            // Album URIs are turned into a file path; if no path comes back, nothing is added.
            path = FileUtil.getFilePathByUri(getApplicationContext(), data.getData());
        }
        if (path != null) {
            // 添加按钮始终在最后
            mPhotos.add(mPhotos.size() - 1, path);
            mPhotosAdapter.notifyDataSetChanged();
        }
    }
}
