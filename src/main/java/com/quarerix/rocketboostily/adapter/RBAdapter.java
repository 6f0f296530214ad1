/*
 * Shows each RBNodeBean as a row with its image and name. The row whose index matches the
 * "position" value in default MMKV gets the "on" images. Tapping a row stores that row's index
 * under the same key and rebinds all rows, which moves the highlight. The stored index is the only
 * selection state, and it outlives the adapter.
 */
package com.quarerix.rocketboostily.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarerix.rocketboostily.R;
import com.quarerix.rocketboostily.bean.RBNodeBean;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class RBAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference, so later changes to it show up only after a notify call.
     */
    private List<RBNodeBean> rbNodeBeanList;

    public RBAdapter(List<RBNodeBean> rbNodeBeanList) {
        this.rbNodeBeanList = rbNodeBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the parent's layout params, while
        // RecyclerView does the attaching itself.
        View rbRootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_layout, viewGroup, false);
        return new RBViewHolder(rbRootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RBViewHolder rbViewHolder = (RBViewHolder) holder;
        RBNodeBean rbNodeBean = rbNodeBeanList.get(position);
        rbViewHolder.rbNodeImageView.setImageResource(rbNodeBean.getRbNodeImage());
        rbViewHolder.rbNodeNameView.setText(rbNodeBean.getRbNodeName());
        // index of the selected node, persisted in MMKV
        int selectedPosition = MMKV.defaultMMKV().decodeInt("position", 0);
        // A stored index of 2 highlights the third row. If the stored index is at or beyond the
        // list size, no row is highlighted.
        if (selectedPosition == position) {
            rbViewHolder.bgView.setImageResource(R.mipmap.jd_bg1);
            rbViewHolder.rbCheckView.setImageResource(R.mipmap.jd_kg_on);
        } else {
            rbViewHolder.bgView.setImageResource(R.mipmap.jd_bg2);
            rbViewHolder.rbCheckView.setImageResource(R.mipmap.jd_kg_off);
        }
        rbViewHolder.rbRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is fixed when the row is bound. All rows are rebound because both the
                // old and the new selected row need new images.
                MMKV.defaultMMKV().encode("position", position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return rbNodeBeanList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    private class RBViewHolder extends RecyclerView.ViewHolder {

        View rbRootView;
        ImageView rbNodeImageView;
        ImageView rbCheckView;
        TextView rbNodeNameView;
        ImageView bgView;

        public RBViewHolder(View rbRootView) {
            super(rbRootView);
            this.rbRootView = rbRootView;
            this.rbNodeImageView = rbRootView.findViewById(R.id.rbNodeImageView);
            this.rbCheckView = this.rbRootView.findViewById(R.id.rbCheckView);
            this.rbNodeNameView = this.rbRootView.findViewById(R.id.rbNodeNameView);
            this.bgView = this.rbRootView.findViewById(R.id.jdBgView);
        }
    }
}
