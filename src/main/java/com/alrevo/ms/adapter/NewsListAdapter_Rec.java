/*
 * Binds a mixed list of news entries to a RecyclerView. Each entry's item type picks one of
 * several row layouts, and one header view can be placed above all rows. When a header is set,
 * every adapter position is one ahead of its list index, so getItemViewType, getItemCount and
 * getRealPosition all shift by one and must stay in step. Tapping a row builds a ThreadDetail and
 * opens a screen chosen by the channel id given at construction. Picture-set rows also offer a
 * share popup and a one-time like, which marks the entry and redraws the row through a payload
 * bind.
 */
package com.alrevo.ms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrevo.ms.api.Constants;
import com.alrevo.ms.R;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.model.bbsEntity.ImgAndTxtEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.news.NewsImageEntity;
import com.alrevo.ms.model.news.NewsInfosEntity;
import com.alrevo.ms.ui.ImgPagerActivity_NewsList;
import com.alrevo.ms.ui.ThreadContentActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter_Rec extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Shared with the caller by reference, not copied. Entries are cast to NewsInfosEntity when
     * bound, and the header is never stored in this list.
     */
    private List<Object> infoList;
    private Context context;
    /**
     * Display options with a placeholder drawable, used for every image load in the rows.
     */
    private DisplayImageOptions options;
    /**
     * Null until setHeaderView is called. While it is null there is no header slot, and adapter
     * positions equal list indexes.
     */
    private View headerView;
    /**
     * View type for the header slot at position 0. Its value differs from every item type handled
     * in onCreateViewHolder's switch, so the two cannot clash.
     */
    private static final int HEAD_TYPE = 100;
    /**
     * Compared with the Constants channel ids in NewsOnClick to pick which screen a tap opens.
     */
    private String channelid;
    public static final int AD_TYPE=102;
    /**
     * Offset added to a list index when a header is present; read by removeADView.
     */
    private int headCount=1;
    public NewsListAdapter_Rec(Context context, List infoList,String channelid) {
        this.inflater = LayoutInflater.from(context);
        this.infoList = infoList;
        this.channelid=channelid;
        this.context = context;
        options = CommonUtil.getDisplayOptions(R.drawable.bg_bigpic_default);
    }
    /**
     * Acts only for an index inside the current list; out-of-range values are ignored.
     */
    public void addADViewToPosition(int position){
        if(position>=0 &&position<infoList.size()){
            infoList.add(position);

        }
    }

    /**
     * Removes the entry at the given list index and reports the adapter slot that went away,
     * shifting by headCount when a header is shown. For example, list index 2 with a header is
     * adapter position 3. The index must be valid, or List.remove throws.
     */
    public void removeADView(int position) {
        infoList.remove(position);
        notifyItemRemoved(headerView == null ? position : position + headCount);
        notifyItemRangeChanged(0, infoList.size()-1);
    }
    /**
     * The header check comes first, so position 0 gets the supplied header view itself rather than
     * an inflated layout. Each other type maps to one layout, and its holder class must match the
     * cast used for that type in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(headerView != null && viewType == HEAD_TYPE){
            return new Holder_Head(headerView);
        }
        switch (viewType) {
            case AD_TYPE:
				 return new AdViewHolder(inflater.inflate(R.layout.news_list_express_ad_item, parent, false));

            case 0:
                return new Holder_PicNews0(inflater.inflate(R.layout.fp_picnews0_item, parent, false));
            case 3:
                return new Holder_NormalNews(inflater.inflate(R.layout.fp_normal_news, parent, false));
            case 4:
                return new Holder_PicNews1(inflater.inflate(R.layout.fp_picnews1_item, parent, false));
            case 5:
                return new Holder_PicNews2(inflater.inflate(R.layout.fp_picnews2_item, parent, false));
            case 6:
                return new Holder_PicNews3(inflater.inflate(R.layout.fp_picnews3_item, parent, false));
            case 9:
                return new Holder_Tuji(inflater.inflate(R.layout.fp_tuji_item, parent, false));
            default:
                return null;
        }
    }
    /**
     * An empty payload list means a full rebind. In this adapter a payload is only sent by the
     * like click on a picture-set row. That is why the holder is cast to Holder_Tuji and only the
     * like icon and its clickability change, while images and text stay as they are.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position);
        }else{
            Holder_Tuji holder_tuji = (Holder_Tuji)holder;
            holder_tuji.iv_zan.setImageResource(R.drawable.little_zan_red);
            holder_tuji.ll_zan.setClickable(false);
        }
    }
    /**
     * Full bind. The header slot needs no data. For other rows, the list index comes from the
     * holder position less the header offset, and the entry's type picks both the holder cast and
     * which fields are filled.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(getItemViewType(position) == HEAD_TYPE){
            return;
        }
        // With a header, layout position 3 maps to list index 2.
        final int realPosition = getRealPosition(holder);
        final NewsInfosEntity dataItem = (NewsInfosEntity) infoList.get(realPosition);
        switch (getItemViewType(position)) {
            case 0:
                Holder_PicNews0 holder_picNews0 = (Holder_PicNews0) holder;
                holder_picNews0.title.setText(dataItem.getTitle());
                // A source that CommonUtil.isEmpty reports as empty falls back to the app name.
                if (CommonUtil.isEmpty(dataItem.getNewsource())) {
                    holder_picNews0.source.setText(context.getResources().getString(R.string.app_name));
                } else {
                    holder_picNews0.source.setText(dataItem.getNewsource());
                }
                // Keeps only the text before the first space; a value with no space is shown
                // whole. getPubdate must not return null here.
                if(dataItem.getPubdate().contains(" ")){
                    holder_picNews0.readcount.setText(dataItem.getPubdate().subSequence(0,dataItem.getPubdate().indexOf(" ")));
                } else {
                    holder_picNews0.readcount.setText(dataItem.getPubdate());
                }
                holder_picNews0.news_item.setOnClickListener(v -> {
                    NewsOnClick(dataItem);
                });
                break;
            case 3:
                Holder_NormalNews holder_normalNews = (Holder_NormalNews) holder;
                holder_normalNews.title.setText(dataItem.getTitle());
                if (CommonUtil.isEmpty(dataItem.getNewsource())) {
                    holder_normalNews.source.setText(context.getResources().getString(R.string.app_name));
                } else {
                    holder_normalNews.source.setText(dataItem.getNewsource());
                }
                if(dataItem.getPubdate().contains(" ")){
                    holder_normalNews.readcount.setText(dataItem.getPubdate().subSequence(0,dataItem.getPubdate().indexOf(" ")));
                } else {
                    holder_normalNews.readcount.setText(dataItem.getPubdate());
                }
                // Rows without images hide the image view. A recycled row is made visible again
                // when the next entry has an image.
                if (dataItem.getImgArrList() != null && dataItem.getImgArrList().size() > 0) {
                    holder_normalNews.image.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(dataItem.getImgArrList().get(0).getImgsrc(), holder_normalNews.image, options);
                } else {
                    holder_normalNews.image.setVisibility(View.GONE);
                }
                holder_normalNews.news_item.setOnClickListener(v -> {
                    NewsOnClick(dataItem);
                });
                break;
            case 4:
                Holder_PicNews1 holder_picNews1 = (Holder_PicNews1) holder;
                holder_picNews1.tv_pictitle.setText(dataItem.getTitle());
                if (CommonUtil.isEmpty(dataItem.getNewsource())) {
                    holder_picNews1.tv_source.setText(context.getResources().getString(R.string.app_name));
                } else {
                    holder_picNews1.tv_source.setText(dataItem.getNewsource());
                }
                if(dataItem.getPubdate().contains(" ")){
                    holder_picNews1.tv_pubdate.setText(dataItem.getPubdate().subSequence(0,dataItem.getPubdate().indexOf(" ")));
                } else {
                    holder_picNews1.tv_pubdate.setText(dataItem.getPubdate());
                }
                // Only the first image is used for this layout.
                if (dataItem.getImgArrList() != null && dataItem.getImgArrList().size() > 0) {
                    ImageLoader.getInstance().displayImage(dataItem.getImgArrList().get(0).getImgsrc(), holder_picNews1.imageView1, options);
                }
                holder_picNews1.news_item.setOnClickListener(v -> {
                    NewsOnClick(dataItem);
                });
                break;
            case 5:
                Holder_PicNews2 holder_picNews2 = (Holder_PicNews2) holder;
                holder_picNews2.tv_pictitle.setText(dataItem.getTitle());
                if (CommonUtil.isEmpty(dataItem.getNewsource())) {
                    holder_picNews2.tv_source.setText(context.getResources().getString(R.string.app_name));
                } else {
                    holder_picNews2.tv_source.setText(dataItem.getNewsource());
                }
                if(dataItem.getPubdate().contains(" ")){
                    holder_picNews2.tv_readcount.setText(dataItem.getPubdate().subSequence(0,dataItem.getPubdate().indexOf(" ")));
                } else {
                    holder_picNews2.tv_readcount.setText(dataItem.getPubdate());
                }
                // This layout needs at least two images; otherwise both views get the placeholder.
                // Cancelling pending loads first keeps a load started earlier for a recycled row
                // from replacing the placeholder later.
                if (dataItem.getImgArrList() != null && dataItem.getImgArrList().size() > 1) {
                    ImageLoader.getInstance().displayImage(dataItem.getImgArrList().get(0).getImgsrc(), holder_picNews2.imageView1, options);
                    ImageLoader.getInstance().displayImage(dataItem.getImgArrList().get(1).getImgsrc(), holder_picNews2.imageView2, options);
                } else {
                    ImageLoader.getInstance().cancelDisplayTask(holder_picNews2.imageView1);
                    ImageLoader.getInstance().cancelDisplayTask(holder_picNews2.imageView2);
                    holder_picNews2.imageView1.setImageResource(R.drawable.bg_bigpic_default);
                    holder_picNews2.imageView2.setImageResource(R.drawable.bg_bigpic_default);
                }
                holder_picNews2.news_item.setOnClickListener(v -> {
                    NewsOnClick(dataItem);
                });
                break;
            case 6:
                Holder_PicNews3 holder_picNews3 = (Holder_PicNews3) holder;
                holder_picNews3.tv_pictitle.setText(dataItem.getTitle());
                if (CommonUtil.isEmpty(dataItem.getNewsource())) {
                    holder_picNews3.tv_source.setText(context.getResources().getString(R.string.app_name));
                } else {
                    holder_picNews3.tv_source.setText(dataItem.getNewsource());
                }
                if(dataItem.getPubdate().contains(" ")){
                    holder_picNews3.tv_readcount.setText(dataItem.getPubdate().subSequence(0,dataItem.getPubdate().indexOf(" ")));
                } else {
                    holder_picNews3.tv_readcount.setText(dataItem.getPubdate());
                }
                // The three views are filled only when at least three images exist.
                if (dataItem.getImgArrList() != null && dataItem.getImgArrList().size() > 2) {
                    ImageLoader.getInstance().displayImage(dataItem.getImgArrList().get(0).getImgsrc(), holder_picNews3.imageView1, options);
                    ImageLoader.getInstance().displayImage(dataItem.getImgArrList().get(1).getImgsrc(), holder_picNews3.imageView2, options);
                    ImageLoader.getInstance().displayImage(dataItem.getImgArrList().get(2).getImgsrc(), holder_picNews3.imageView3, options);
                }
                holder_picNews3.news_item.setOnClickListener(v -> {
                    NewsOnClick(dataItem);
                });
                break;
            case 9:
                final Holder_Tuji holder_tuji = (Holder_Tuji) holder;
                holder_tuji.tv_pictitle.setText(dataItem.getTitle());
                // The pubdate goes whole into the source field here, without the trimming that the
                // other types apply.
                holder_tuji.tv_source.setText(dataItem.getPubdate());
                if (dataItem.getImgArrList() != null && dataItem.getImgArrList().size() > 0) {
                    ImageLoader.getInstance().displayImage(dataItem.getImgArrList().get(0).getImgsrc(), holder_tuji.imageView1, options);
                } else {
                    holder_tuji.imageView1.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_bigpic_default));
                }
                // The image count followed by 图; for example, a count of 12 shows 12图.
                holder_tuji.tv_imgnum.setText(dataItem.getImgcount()+"图");
                // Only the exact string true counts as liked. Null or any other value leaves the
                // like button active.
                if("true".equals(dataItem.getIsZan())){
                    holder_tuji.iv_zan.setImageResource(R.drawable.little_zan_red);
                    holder_tuji.ll_zan.setClickable(false);
                }else{
                    holder_tuji.iv_zan.setImageResource(R.drawable.little_zan);
                    holder_tuji.ll_zan.setClickable(true);
                    // The entry is marked liked before notifying, so later full binds also show
                    // the red icon. The payload sends the redraw through the partial bind.
                    holder_tuji.ll_zan.setOnClickListener(v -> {
                        CommonUtil.addChackNum(dataItem.getThreadid());
                        dataItem.setIsZan("true");
                        // The position is read at click time because the row may have moved since
                        // it was bound. NO_POSITION means the holder is no longer bound, so
                        // nothing is notified.
                        int currentPosition = holder_tuji.getAdapterPosition();
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            notifyItemChanged(currentPosition,"1");
                        }
                    });
                }
                holder_tuji.ll_share.setOnClickListener(v -> {
                    initPopupWindow_Share(dataItem,"tuji");
                });
                // Only the cover image opens the entry; the like and share areas have their own
                // handlers.
                holder_tuji.imageView1.setOnClickListener(v -> {
                    NewsOnClick(dataItem);

                });
                break;
        }
    }


    /**
     * Builds a ThreadDetail with id, title and dig count, plus a one-item content list holding the
     * first image, or an item with no image when the entry has none. A non-empty support number
     * must be numeric text, because Integer.valueOf throws otherwise.
     */
    private void NewsOnClick(NewsInfosEntity dataItem) {
        ThreadDetail threaddetail = new ThreadDetail();
        threaddetail.setThreadID(dataItem.getThreadid());
        threaddetail.setTitle(dataItem.getTitle());
        if(!CommonUtil.isEmpty(dataItem.getSupportnum())) {
            threaddetail.setDigCount(Integer.valueOf(dataItem.getSupportnum()));
        }
        List<ImgAndTxtEntity> contentList = new ArrayList<ImgAndTxtEntity>();
        ImgAndTxtEntity contentModel = new ImgAndTxtEntity();
        if (dataItem.getImgArrList() != null && dataItem.getImgArrList().size() > 0) {
            contentModel.setImg(dataItem.getImgArrList().get(0).getImgsrc());
            threaddetail.setImgURL(dataItem.getImgArrList().get(0).getImgsrc());
        }
        contentList.add(contentModel);
        threaddetail.setContentList(contentList);
        // The picture-set channel passes the entry itself to the image pager. The area channel
        // passes the built detail and fixed extras to ThreadContentActivity. Any other channel
        // goes through ActivityJumpControl, which needs the context to be an Activity.
        if(Constants.CHANNEL_TUJI.equals(channelid)){//图集
            Intent intent = new Intent(context,ImgPagerActivity_NewsList.class);
            intent.putExtra("NewsInfosEntity", dataItem);
            context.startActivity(intent);
        } else if(Constants.CHANNEL_AREA.equals(channelid)){
            Intent intent = new Intent(context,ThreadContentActivity.class);
            intent.putExtra("isid", "false");
            intent.putExtra("thread", threaddetail);
            intent.putExtra("fromWhere", "SearchResultActivity");
            context.startActivity(intent);
        } else {
            ActivityJumpControl.getInstance((Activity) context).gotoThreadDetailActivity(threaddetail);
        }
    }

    /**
     * 手机分享窗体初始化
     */
    private void initPopupWindow_Share(NewsInfosEntity dataItem, String type) {
        // Copies id, title and share URL into a new ThreadDetail, plus the first image when there
        // is one. The context must be an Activity for the cast in the popup call.
        ThreadDetail shareThread=new ThreadDetail();
        shareThread.setThreadID(dataItem.getThreadid());
        shareThread.setTitle(dataItem.getTitle());
        shareThread.setShareUrl(dataItem.getShareurl());
        List<NewsImageEntity> imageUrlslist = dataItem.getImgArrList();
        if(imageUrlslist != null && imageUrlslist.size()>0){
            shareThread.setImgURL(imageUrlslist.get(0).getImgsrc());
        }
        CommonUtil.initPopupWindow_Share((Activity) context,shareThread,type,"");
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header when it is set; for example, 10 entries with a header give
        // 11.
        return headerView == null ? infoList.size() : infoList.size()+1;

    }
    @Override
    public int getItemViewType(int position) {
       // Position 0 is the header when one is set. Every other position reads the entry one index
       // back, so position 1 gives the type of list index 0.
       return headerView == null ? ((NewsInfosEntity) infoList.get(position)).getItemType() : position == 0 ? HEAD_TYPE :((NewsInfosEntity) infoList.get(position - 1)).getItemType();

    }
    //设置头部view
    public void setHeaderView(View headerView) {
        // Inserting at position 0 shifts every existing row down by one, which all position
        // mapping in this adapter then follows.
        this.headerView = headerView;
        notifyItemInserted(0);
    }
    /**
     * 获取真实的位置
     */
    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position -1;
    }
    /**
     * Wraps the supplied header view unchanged; nothing is bound to it.
     */
    private class Holder_Head extends RecyclerView.ViewHolder {

        public Holder_Head(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for type 0, which has text only and no image.
     */
    private class Holder_PicNews0 extends RecyclerView.ViewHolder {
        TextView title;
        TextView source;
        TextView readcount;
        TextView tv_type;
        LinearLayout news_item;

        Holder_PicNews0(View view) {
            super(view);
            news_item = (LinearLayout) view.findViewById(R.id.news_item);
            readcount = (TextView) view.findViewById(R.id.bbsTextItemView);
            source = (TextView) view.findViewById(R.id.bbsTextItemAuthor);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            title = (TextView) view.findViewById(R.id.bbsTextItemTitle);
        }
    }

    /**
     * Row for type 3, which has a single image that is hidden when the entry has none.
     */
    private class Holder_NormalNews extends RecyclerView.ViewHolder {
        TextView title;
        TextView source;
        TextView readcount;
        TextView tv_type;
        ImageView image;
        LinearLayout news_item;

        Holder_NormalNews(View view) {
            super(view);
            news_item = (LinearLayout) view.findViewById(R.id.news_item);
            image = (ImageView) view.findViewById(R.id.ThreadImage);
            readcount = (TextView) view.findViewById(R.id.bbsTextItemView);
            source = (TextView) view.findViewById(R.id.bbsTextItemAuthor);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            title = (TextView) view.findViewById(R.id.bbsTextItemTitle);
        }
    }

    //一张图
    private class Holder_PicNews1 extends RecyclerView.ViewHolder {
        TextView tv_pictitle;
        TextView tv_source;
        TextView tv_readcount;
        TextView tv_pubdate;
        ImageView imageView1;
        LinearLayout news_item;

        /**
         * Looks up both a pubdate view and a readcount view; binding writes the trimmed pubdate
         * into tv_pubdate.
         */
        Holder_PicNews1(View view) {
            super(view);
            news_item = (LinearLayout) view.findViewById(R.id.news_item);
            tv_pictitle = (TextView) view.findViewById(R.id.tv_pictitle);
            tv_source = (TextView) view.findViewById(R.id.tv_source);
            tv_pubdate=(TextView) view.findViewById(R.id.tv_pubdate);
            tv_readcount = (TextView) view.findViewById(R.id.tv_readcount);
            imageView1 = (ImageView) view.findViewById(R.id.imageView1);
        }
    }

    //两张图
    private class Holder_PicNews2 extends RecyclerView.ViewHolder {
        TextView tv_pictitle;
        TextView tv_source;
        TextView tv_type;
        TextView tv_readcount;
        ImageView imageView1;
        ImageView imageView2;
        LinearLayout news_item;

        Holder_PicNews2(View view) {
            super(view);
            news_item = (LinearLayout) view.findViewById(R.id.news_item);
            tv_pictitle = (TextView) view.findViewById(R.id.tv_pictitle);
            tv_source = (TextView) view.findViewById(R.id.tv_source);
            tv_readcount = (TextView) view.findViewById(R.id.tv_readcount);
            imageView1 = (ImageView) view.findViewById(R.id.imageView1);
            imageView2 = (ImageView) view.findViewById(R.id.imageView2);
        }
    }

    //三张图
    private class Holder_PicNews3 extends RecyclerView.ViewHolder {
        TextView tv_pictitle;
        TextView tv_source;
        TextView tv_type;
        TextView tv_readcount;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        LinearLayout news_item;

        public Holder_PicNews3(View view) {
            super(view);
            news_item = (LinearLayout) view.findViewById(R.id.news_item);
            tv_pictitle = (TextView) view.findViewById(R.id.tv_pictitle);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_source = (TextView) view.findViewById(R.id.tv_source);
            tv_readcount = (TextView) view.findViewById(R.id.tv_readcount);
            imageView1 = (ImageView) view.findViewById(R.id.imageView1);
            imageView2 = (ImageView) view.findViewById(R.id.imageView2);
            imageView3 = (ImageView) view.findViewById(R.id.imageView3);
        }
    }

    /**
     * Row for picture-set type 9, with like and share areas besides the cover image and image
     * count.
     */
    private class Holder_Tuji extends RecyclerView.ViewHolder {
        TextView tv_pictitle;
        TextView tv_source;
        TextView tv_pubdate;
        TextView tv_imgnum;
        LinearLayout ll_zan;
        ImageView iv_zan;
        TextView tv_zan;
        TextView tv_zan1;
        LinearLayout ll_share;
        ImageView imageView1;

        public Holder_Tuji(View view) {
            super(view);
            tv_pictitle = (TextView) view.findViewById(R.id.tv_pictitle);
            tv_source = (TextView) view.findViewById(R.id.tv_source);
            tv_pubdate = (TextView) view.findViewById(R.id.tv_pubdate);
            tv_imgnum = (TextView) view.findViewById(R.id.tv_imgnum);
            ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);
            iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
            tv_zan = (TextView) view.findViewById(R.id.tv_zan);
            tv_zan1 = (TextView) view.findViewById(R.id.tv_zan1);
            ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
            imageView1 = (ImageView) view.findViewById(R.id.imageView1);
        }
    }

	/**
	 * Holds the container of the layout inflated for AD_TYPE. It is static because it uses nothing
	 * from the adapter.
	 */
	private static class AdViewHolder extends RecyclerView.ViewHolder {

		ViewGroup express_ad_container;

		public AdViewHolder(View itemView) {
			super(itemView);
			express_ad_container = itemView.findViewById(R.id.express_ad_container);

		}
	}
}
