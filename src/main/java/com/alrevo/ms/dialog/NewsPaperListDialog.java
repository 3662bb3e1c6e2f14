/*
 * Lists newspaper entries in one of two modes, chosen by the type string: CATALOG shows every page
 * of today's paper followed by its articles, and PREVIOUS shows past issues by date and volume.
 * onCreate fills the list, attaches NpListAdapter and scrolls back near the row last clicked in
 * that mode. A click opens the article detail or the chosen issue, records the position and
 * dismisses the dialog. Any other type leaves the list without an adapter.
 */
package com.alrevo.ms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.model.newspaper.NewsPaperCoordinateEntity;
import com.alrevo.ms.model.newspaper.PreviousPapersListEntity;
import com.alrevo.ms.model.newspaper.TodayNewsPaperListEntity;
import com.alrevo.ms.ui.NewsPaperActivity;
import com.alrevo.ms.ui.NewsPaperDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 *             报纸列表展示框
 */
public class NewsPaperListDialog extends Dialog {
	/**
	 * Callers pass CATALOG or PREVIOUS as type; PUBDATE is the intent extra key that carries a
	 * chosen issue's publish date.
	 */
	public static String CATALOG = "catalog";
	public static String  PREVIOUS= "previous";
	public static String PUBDATE = "pubDate";
	@BindView(R.id.listview)
	ListView listview;
	@BindView(R.id.btn_cancel)
	Button btnCancel;
	private Context context;
	private List<TodayNewsPaperListEntity> npList;
	private List<PreviousPapersListEntity> prePaperList;
	//所有新闻集合
	private List<NewsPaperCoordinateEntity> coordinateList = new ArrayList<>();
	private String  type;

	public NewsPaperListDialog(Context context, List<TodayNewsPaperListEntity> list, List<PreviousPapersListEntity> prePaperList , String type) {
		super(context);
		this.context = context;
		this.npList = list;
		this.prePaperList = prePaperList;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.newspaper_list_dialog);
		ButterKnife.bind(this);
		if (CATALOG.equals(type)){
			// Each page adds a heading row with article id "0", then its articles. Example: two
			// pages with three and two articles give seven rows: 第1版, a, b, c, 第2版, d, e.
			for (int i = 0; i < npList.size(); i++) {
				NewsPaperCoordinateEntity np = new NewsPaperCoordinateEntity();
				np.setTitle("第"+(i+1)+"版");
				np.setArticle_id("0");
				coordinateList.add(np);
				List<NewsPaperCoordinateEntity> cc = npList.get(i).getCoordinateList();
				coordinateList.addAll(cc);
			}
			listview.setAdapter(new NpListAdapter(context));
			// Scrolls to one row above the last clicked position, so row 4 gives row 3; values 0
			// and 1 leave the list at its start.
			if (AlreVoApplication.NpDialogLastClickPos_C > 1){
				listview.setSelection(AlreVoApplication.NpDialogLastClickPos_C - 1);
			}
		} else {
			if (PREVIOUS.equals(type)){
				listview.setAdapter(new NpListAdapter(context));
				// Unlike CATALOG, this selects the last clicked issue itself, and getView
				// highlights that issue in R.color.basic.
				listview.setSelection(AlreVoApplication.NpDialogLastClickPos_P);
			}
		}
		// Clicked positions are kept in static fields on AlreVoApplication, so the next dialog
		// of the same type reopens near them.
		listview.setOnItemClickListener((p, v, pos, id) -> {
			// a page heading ("第N版") is no article
			if (CATALOG.equals(type) && "0".equals(coordinateList.get(pos).getArticle_id())) return;
			if (CATALOG.equals(type)) {
				AlreVoApplication.NpDialogLastClickPos_C = pos;
				Intent intent =new Intent(context, NewsPaperDetailActivity.class);
				intent.putExtra("Article_id", coordinateList.get(pos).getArticle_id());
				context.startActivity(intent);
			} else if (PREVIOUS.equals(type)) {
				AlreVoApplication.NpDialogLastClickPos_P = pos;
				// The position is stored first, so a reopened dialog selects and highlights this
				// issue. The chosen issue is then launched, and any existing
				// NewsPaperActivity.instance is finished.
				Intent intent = new Intent(context, NewsPaperActivity.class);
				intent.putExtra(PUBDATE, prePaperList.get(pos).getPub_date());
				context.startActivity(intent);
				if (NewsPaperActivity.instance != null) {
					NewsPaperActivity.instance.finish();
				}
			}
			dismiss();
		});
	}

	/**
	 * Reads the outer dialog's type and lists directly, so the count and the rows follow the mode
	 * chosen in onCreate; an unknown type yields zero rows.
	 */
	class NpListAdapter extends BaseAdapter {

		Context context;
		LayoutInflater inflater ;

		NpListAdapter(Context context){
			this.context = context;
			inflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			if (CATALOG.equals(type)){
				return coordinateList.size();
			} else if (PREVIOUS.equals(type)){
				return prePaperList.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if (CATALOG.equals(type)) {
				return coordinateList.get(position);
			} else if (PREVIOUS.equals(type)) {
				return prePaperList.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so each branch below sets the text colour explicitly and no row
			// keeps a colour from an earlier one.
			if (convertView==null) {
				convertView = (View) inflater.inflate(R.layout.choose_court_dialog_lv_item,
						null);
			}
			TextView name = (TextView) convertView.findViewById(R.id.tv_name);
			if (CATALOG.equals(type)) {
				NewsPaperCoordinateEntity coor = coordinateList.get(position);
				name.setText(coor.getTitle());
				//是否是标题版
				if ("0".equals(coor.getArticle_id())) {
					name.setTextColor(context.getResources().getColor(R.color.news_title));
				} else {
					name.setTextColor(context.getResources().getColor(R.color.gray));
				}
			}
			if (PREVIOUS.equals(type)) {
				PreviousPapersListEntity previous = prePaperList.get(position);
				name.setGravity(Gravity.CENTER);
				//显示出版日期和期号
				name.setText(previous.getPub_date() + "  " + previous.getVolume());

				// Marks the issue last opened from this dialog.
				if (position == AlreVoApplication.NpDialogLastClickPos_P){
					name.setTextColor(context.getResources().getColor(R.color.basic));
				} else {
					name.setTextColor(context.getResources().getColor(R.color.news_title));
				}
			}
			return convertView;
		}

	}

	/**
	 * Closes the dialog and leaves the stored positions unchanged.
	 */
	@OnClick(R.id.btn_cancel)
	public void onViewClicked() {
		dismiss();
	}

}
