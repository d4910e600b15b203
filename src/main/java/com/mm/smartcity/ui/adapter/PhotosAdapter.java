/*
 * Shows a list of photo path strings as tiles. The placeholder entry shows only the take-photo
 * layout. Every other entry shows the photo group and the small image, and its large image is
 * decoded from the path when that path contains "storage". Taps report the holder's position to
 * one OnItemClickListener. getPhotoFiles turns the real paths into File objects, and getItemHeight
 * returns the item height recorded during drawing.
 */
package com.mm.smartcity.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.leo.click.SingleClick;

import com.mm.smartcity.R;
import com.mm.smartcity.utils.ImageScaleUtil;

import java.io.File;
import java.util.ArrayList;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.ViewHolder> {

    /**
     * Every holder reads this field when a click happens, so replacing the listener also redirects
     * clicks on holders that are already bound.
     */
    OnItemClickListener listener;
    private Context mContext;
    /**
     * This is the caller's list itself, not a copy, so edits the caller makes show up here once
     * the adapter is notified.
     */
    private ArrayList<String> imageUrls;
    private View view;
    private ViewHolder viewHolder;
    private int itemHeight;

    public PhotosAdapter(Context context, ArrayList<String> imageUrls) {
        this.mContext = context;
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with no parent. Each call overwrites the view and viewHolder fields
        // with the newest ones.
        view = LayoutInflater.from(mContext).inflate(R.layout.lay_photos, null);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // "hehe" marks the take-photo placeholder entry
        if (imageUrls.get(position).equals("hehe")) {
            holder.imageViewSmall.setVisibility(View.GONE);
            holder.lay_group.setVisibility(View.GONE);
            holder.lay_takePhoto.setVisibility(View.VISIBLE);

        } else {
            holder.lay_group.setVisibility(View.VISIBLE);
            holder.lay_takePhoto.setVisibility(View.GONE);
            holder.imageViewSmall.setVisibility(View.VISIBLE);
            // Only paths containing "storage" are decoded into imageViewBig, and other entries
            // leave it untouched here.
            if (imageUrls.get(position).contains("storage")) {

                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageUrls.get(position));
                    // The decoded bitmap goes to ImageScaleUtil with the argument 100. Any
                    // exception from decoding, scaling or setting the image is printed, and the
                    // tile keeps its earlier image.
                    bitmap = ImageScaleUtil.centerSquareScaleBitmap(bitmap, 100);
                    holder.imageViewBig.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Builds a new list of File objects from every path except the placeholder, in order. For
     * example, ["/a.jpg", "hehe", "/b.jpg"] gives File("/a.jpg") and File("/b.jpg"). A list
     * holding only the placeholder gives an empty list, and a null path list gives null.
     */
    public ArrayList getPhotoFiles() {
        if (imageUrls != null) {
            ArrayList list = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                String path = imageUrls.get(i);
                if (!"hehe".equals(path)) {
                    list.add(new File(path));
                }
            }
            return list;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The placeholder counts as an item, so with it present there is one more tile than there
        // are photos.
        return imageUrls.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0 until a pre-draw pass has run.
     */
    public int getItemHeight() {
        return this.itemHeight;
    }

    public interface OnItemClickListener {
        void onBigClick(int position);

        void onSmallClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewBig;
        ImageView imageViewSmall;
        FrameLayout lay_takePhoto;
        FrameLayout lay_group;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewBig = itemView.findViewById(R.id.imageViewBig);
            imageViewSmall = itemView.findViewById(R.id.imageViewSmall);
            lay_takePhoto = itemView.findViewById(R.id.lay_takephoto);
            lay_group = itemView.findViewById(R.id.lay_group);
            // setOnItemClickListener must be called before any click, because the listener is used
            // without a null check.
            imageViewBig.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    listener.onBigClick(getPosition());
                }
            });
            lay_takePhoto.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // The take-photo tile reports the same onBigClick as the large image, so the
                    // listener must tell them apart by position.
                    listener.onBigClick(getPosition());
                }
            });
            imageViewSmall.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    listener.onSmallClick(getPosition());
                }
            });
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // This runs before each draw of this holder's item, but it reads the view
                    // field, which is the most recently inflated item. Returning true lets the
                    // draw go on.
                    PhotosAdapter.this.itemHeight = view.getMeasuredHeight();
                    return true;
                }
            });
        }
    }

}
