/*
 * Shows a fixed array of category titles as grid cells. Tapping a cell opens WebViewActivity with
 * the page address, the title and, for some categories, an HTTPS flag that belong to that title.
 * getView reuses recycled cells through a ListItemHolder kept in the view's tag, and it binds a
 * click listener that calls passData with the cell's position. Titles are compared with the
 * Constant values by string equality, so the array must hold exactly those strings.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.madhyapradeshvehicledetails.R;
import com.rk.madhyapradeshvehicledetails.WebViewActivity;

import utils.Constant;
import utils.Global;

public class CategoryAdapter extends BaseAdapter {
	private final String[] data;
	private LayoutInflater inflater;

	private Context context;

	public CategoryAdapter(Context context, String[] categories) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.data = categories;
	}

	/**
	 * The extras are chosen by the exact text of the tapped title. A title that matches none of
	 * the three constants still starts WebViewActivity, but with no extras.
	 */
	public void passData(int position) {
		Intent intent = new Intent(context, WebViewActivity.class);		
		if (data[position].equals(Constant.VEHICLE_SEARCH)) {
			intent.putExtra(Constant.DATAKEY, Constant.VEHICLE_SEARCH_URL);
			intent.putExtra(Constant.TITLEKEY, Constant.VEHICLE_SEARCH);
		} else if (data[position].equals(Constant.ONLINE_PERMIT)) {
			intent.putExtra(Constant.DATAKEY, Constant.ONLINE_PERMIT_URL);
			intent.putExtra(Constant.DATAHTTPS, true);
			intent.putExtra(Constant.TITLEKEY, Constant.ONLINE_PERMIT);
		}else if (data[position].equals(Constant.APPOINTMENTSYSTEM)) {
			intent.putExtra(Constant.DATAKEY, Constant.APPOINTMENTSYSTEM_URL);
			intent.putExtra(Constant.DATAHTTPS, true);
			intent.putExtra(Constant.TITLEKEY, Constant.APPOINTMENTSYSTEM);
		}
		
		// NEW_TASK lets startActivity work from a context that is not an Activity. CLEAR_TOP
		// removes any activities that sit above an existing WebViewActivity in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ListItemHolder listItemHolder = null;
		// Child views are inflated and looked up only for a new cell. A recycled cell already
		// carries its holder in its tag.
		if (view == null) {
			listItemHolder = new ListItemHolder();
			view = inflater.inflate(R.layout.inf_grid_element, null);
			listItemHolder.tvTitle = (TextView) view
					.findViewById(R.id.inf_gird_tvTitle);
			listItemHolder.llParent = (LinearLayout) view
					.findViewById(R.id.inf_gird_Parent);
			listItemHolder.tvTitle.setTypeface(Global.AppsFont);
			view.setTag(listItemHolder);
		} else {
			listItemHolder = (ListItemHolder) view.getTag();
		}

		listItemHolder.tvTitle.setText(data[position]);
		// The listener is replaced on every bind, so a recycled cell opens the category for its
		// current position and not an old one.
		listItemHolder.llParent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				passData(position);
			}
		});

		return view;
	}

	class ListItemHolder {
		TextView tvTitle;
		LinearLayout llParent;
	}
}
