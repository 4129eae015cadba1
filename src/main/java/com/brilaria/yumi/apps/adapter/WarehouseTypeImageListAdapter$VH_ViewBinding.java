/*
 * ButterKnife binding for WarehouseTypeImageListAdapter.VH. The constructor looks up the item
 * layout and image views by id and assigns them to the holder's fields, failing with the field
 * name if one is missing.
 */
package com.brilaria.yumi.apps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.zhiying.yumi.R;

public class WarehouseTypeImageListAdapter$VH_ViewBinding implements Unbinder {

	private WarehouseTypeImageListAdapter.VH target;

	public WarehouseTypeImageListAdapter$VH_ViewBinding(WarehouseTypeImageListAdapter.VH target,
			View source) {
		this.target = target;

		target.whTypeItem = Utils.findRequiredViewAsType(source,
				R.id.wh_type_item, "field 'whTypeItem'", LinearLayout.class);
		target.whTypeImg = Utils.findRequiredViewAsType(source,
				R.id.wh_type_img, "field 'whTypeImg'", ImageView.class);
	}

	@Override
	public void unbind() {
		WarehouseTypeImageListAdapter.VH target = this.target;
		// Unbinding works only once: target is nulled first, so a second call throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.whTypeItem = null;
		target.whTypeImg = null;
	}
}
