/*
 * Backs a RecyclerView grid of picked images: one cell per LocalMedia, plus a trailing add cell
 * while fewer than selectMax are picked. Taps on the add cell go to onAddPicClickListener with
 * type 0, and taps on a picture's delete icon go there with type 1. Taps on a picture go to the
 * optional OnItemClickListener. The adapter never edits the list; the caller changes it and
 * notifies the adapter, and setList does not notify either.
 */
package com.selbelor.beerepair_worker.widget.imgselect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selbelor.beerepair_worker.R;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片的网格：已选图片（可删除）+ 未满 selectMax 时末尾一个"添加"格子
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    /**
     * type 0 添加图片 1 删除图片（position 为要删的位置）
     */
    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    /**
     * setList stores the caller's list itself, not a copy, so the caller's edits appear on the
     * next bind or notify.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mDel;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.img_item_gridimg);
            mDel = (ImageView) view.findViewById(R.id.img_del_gridimg);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9, three pictures give 4 items (the last is the add cell), and
        // nine give 9 with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last picture is the add cell; when the list is full,
        // getItemCount never reaches that position.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // A recycled holder may still have a pending Glide load from a picture row; clearing
            // it stops that load from replacing the add icon.
            Glide.clear(holder.mImg);
            holder.mImg.setImageResource(android.R.drawable.ic_menu_add);
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER);
            // INVISIBLE rather than GONE keeps the delete icon's space, so add and picture cells
            // keep the same layout.
            holder.mDel.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
        } else {
            holder.mDel.setVisibility(View.VISIBLE);
            // Listeners are set again on every bind because holders are reused. The position is
            // read at click time through getAdapterPosition, so it follows later inserts and
            // removals.
            holder.mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition();
                    // NO_POSITION occurs while the holder's item is being removed or the data has
                    // changed without a new layout; such a click is dropped.
                    if (index != RecyclerView.NO_POSITION) {
                        mOnAddPicClickListener.onAddPicClick(1, index);
                    }
                }
            });
            LocalMedia media = list.get(position);
            String path;
            // A compressed path wins whenever one exists. A cut path is used only for cut images
            // that were not compressed. Anything else falls back to the original path.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            // Reset because the add-cell branch sets CENTER on holders that may be reused here.
            holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(path).centerCrop().into(holder.mImg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }
}
