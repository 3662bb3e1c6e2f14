/*
 * An image carousel with a caption and a row of indicator dots laid over it. The two-argument
 * constructor builds the inner gallery and inflates the overlay, so it must run before SetAdapter,
 * which needs both. SetAdapter replaces the shared entity list, gives the gallery a fresh adapter
 * over that list and rebuilds the dots. When an item is selected, its text is written to the
 * caption and the matching dot is highlighted. A fling moves the selection exactly one step and
 * wraps around from the first item to the last and back.
 */
package com.alrevo.ms.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.bbsEntity.ImgAndTxtEntity;
import com.alrevo.ms.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class HeadlineGallery extends FrameLayout {
    /**
     * Space between gallery items, passed to setSpacing.
     */
    private static final int GALLERY_SPACING = 2;
    private LinearLayout mBottomLayout;
    private ImageView[] icons;
    private Context mContext;
    private MyGallery promotionImages;
    private TextView tips;
    /**
     * Number of dots that initBottomIcons built; update loops this many times over icons, so it
     * must match that array's length.
     */
    private int mPcount;
    /**
     * Entity list shared by the adapters, the caption in update and the dot count; it starts
     * empty, so the constructor builds no dots.
     */
    List<ImgAndTxtEntity> showings = new ArrayList<>();
    GalleryItemClickedListener mOnItemClickListener = null;

    final private class PromotionImagesAdapter extends BaseAdapter {
        protected DisplayImageOptions options;
        protected ImageLoader imageLoader = ImageLoader.getInstance();

        /**
         * Fallback width, overwritten in the constructor.
         */
        int imgWidth = 480;
        private List<ImgAndTxtEntity> smalllist = new ArrayList<>();

        public PromotionImagesAdapter(Context context, List<ImgAndTxtEntity> smalllist) {
            this.smalllist = smalllist;
            options = CommonUtil.getDisplayOptions(0);
            // The context must be an Activity or this cast throws; a display 720 pixels wide gives
            // items 700 pixels wide.
            imgWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - 20;
        }

        @Override
        public int getCount() {
            return smalllist.size();
        }

        @Override
        public Object getItem(int position) {
            return smalllist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            final ImgAndTxtEntity sh = smalllist.get(position);

            final ImageView view;
            // Reuses the view the Gallery hands back when it has one; the cast holds because every
            // view this adapter returns is an ImageView.
            if (contentView == null) {
                view = new ImageView(mContext);
            } else {
                view = (ImageView) contentView;
            }

            String imgurl = sh.getImg();
            view.setTag(imgurl);
            imageLoader.displayImage(imgurl, view, options, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    int targetWidth = imgWidth;
                    int targetHeight = targetWidth * loadedImage.getHeight() / loadedImage.getWidth();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

            view.setAdjustViewBounds(true);
            // Every item gets the same box, imgWidth wide and 400 pixels high, whatever the size
            // of the loaded bitmap.
            Gallery.LayoutParams params = new Gallery.LayoutParams(imgWidth, 400);
            view.setLayoutParams(params);

            return view;
        }
    }

    public HeadlineGallery(Context context) {
        super(context);
    }

    public HeadlineGallery(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        promotionImages = new MyGallery(context);
        // The gallery fills the frame apart from a 20 pixel bottom margin, and it is added first
        // so the overlay added next draws on top of it.
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        params.bottomMargin = 20;
        addView(promotionImages, params);

        // The layout is inflated with no parent, so its root's layout attributes from XML are not
        // applied, and addView gives it the FrameLayout's default params.
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.home_head_image, null);
        addView(view);

        mBottomLayout = (LinearLayout) view.findViewById(R.id.layout_scr_bottom);
        tips = (TextView) view.findViewById(R.id.bbsHeadImageTitle);

        // The list is still empty here, so the dot row starts out empty.
        initBottomIcons();
    }

    /**
     * Rebuilds the dot row from scratch. It clears the old dots, sets the weight sum to the item
     * count and marks dot 0 as selected. With three entities it makes three dots with the first
     * highlighted; with an empty list the icon array has zero length and the row stays empty.
     */
    private final void initBottomIcons() {
        mPcount = showings.size();
        icons = new ImageView[mPcount];
        mBottomLayout.removeAllViews();
        mBottomLayout.setWeightSum(mPcount);
        for (int i = 0; i < mPcount; i++) {
            icons[i] = new ImageView(mContext);
            if (i == 0) {
                icons[i].setBackgroundResource(R.drawable.headimageselectd);
            } else {
                icons[i].setBackgroundResource(R.drawable.headimagenomal);
            }
            mBottomLayout.addView(icons[i]);
        }
    }

    /**
     * Carousel that reads the outer showings, tips, icons and mPcount, so it only works inside a
     * constructed HeadlineGallery.
     */
    class MyGallery extends Gallery {

        PromotionImagesAdapter promotionAdapter;

        /**
         * True when the second event lies to the right of the first; onFling then steps back one
         * item.
         */
        private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
            return e2.getX() > e1.getX();
        }

        @Override
        public void setUnselectedAlpha(float alpha) {
            // The argument is ignored, so unselected items always stay fully opaque.
            super.setUnselectedAlpha(1.0f);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Super is not called, so Gallery's own fling scrolling never starts, and the move is
            // a single step. With five items, a finger moving right at position 0 goes to 4, and a
            // finger moving left at position 4 goes to 0. With one item, both directions stay at
            // 0.
            int position = getSelectedItemPosition();

            if (isScrollingLeft(e1, e2)) {
                //Check if scrolling left
                if (position == 0) {
                    position = getCount() - 1;
                } else {
                    position = position - 1;
                }
            } else {
                //Otherwise scrolling right
                if (position >= getCount() - 1) {
                    position = 0;
                } else {
                    position = position + 1;
                }
            }
            // The new selection reaches update through the listener set in the constructor, so the
            // caption and dots follow the fling.
            setSelection(position);
            return false;
        }

        public MyGallery(Context context) {
            super(context);
            setSpacing(GALLERY_SPACING);

            // Binds to the list as it stands at construction time, which is still empty;
            // SetAdapter later replaces this adapter.
            promotionAdapter = new PromotionImagesAdapter(context, showings);
            setAdapter(promotionAdapter);

            this.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long idx) {
                    update(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        /**
         * i must be a valid index into both showings and icons.
         */
        private final void update(final int i) {
            tips.setText(showings.get(i).getTxt());
            for (int idx = 0; idx < mPcount; idx++) {
                if (i == idx) {
                    icons[idx].setBackgroundResource(R.drawable.headimageselectd);
                } else {
                    icons[idx].setBackgroundResource(R.drawable.headimagenomal);
                }
            }
        }
    }

    /**
     * The caller's list is stored by reference, not copied, so later changes to it show through
     * the adapter. initBottomIcons comes last so that mPcount and icons match the new list that
     * update indexes.
     */
    public void SetAdapter(List<ImgAndTxtEntity> list) {
        this.showings = list;
        invalidate();
        promotionImages.setAdapter(new PromotionImagesAdapter(mContext, showings));
        initBottomIcons();
    }

    public void SetOnItemClickedLisener(GalleryItemClickedListener listener) {
        mOnItemClickListener = listener;
    }

    public interface GalleryItemClickedListener {
        /**
         * Besides the usual AdapterView arguments, the callback also receives the entity at that
         * position.
         */
        public void OnItemClicked(AdapterView<?> parent, View view, int position, long id, final ImgAndTxtEntity sdate);
    }

}
