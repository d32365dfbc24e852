/*
 * Shows a swipeable full-screen gallery of images whose names or URLs arrive in the launching
 * intent, along with an optional base prefix and a starting index. getExtra reads those extras,
 * findView creates the header and finds the pager, and init attaches the adapter and indicator,
 * which needs the first two to have run. The imageURL field tracks the page on screen and is
 * shared with the header's download action, which fetches that image and writes it to storage.
 * With a base prefix each entry is a name that gets "_s.jpg" or "_b.jpg" appended, and without one
 * it is used as a full URL.
 */
package com.galrivo.xc.ui.car.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivo.xc.R;
import com.galrivo.xc.base.BaseActivity;
import com.galrivo.xc.retrofit.BaseSubscriber;
import com.galrivo.xc.retrofit.HttpRequest;
import com.galrivo.xc.retrofit.RestClient;
import com.galrivo.xc.util.CommUtil;
import com.galrivo.xc.util.GlideUtils;
import com.galrivo.xc.util.MLog;
import com.galrivo.xc.util.PageHead;
import com.galrivo.xc.widget.CirclePageIndicator;
import com.galrivo.xc.widget.HackyViewPager;

import java.util.List;

import okhttp3.ResponseBody;

import uk.co.senab.photoview.PhotoView;

public class FullImgActivity extends BaseActivity {
  private static final String TAG = "FullImgActivity";
  /**
   * Intent extra keys a caller uses to pass the start index, the optional base prefix and the
   * string list of images.
   */
  public static final String CURRENT_POSITION = "position";
  public static final String IMG_BASE = "img_base";
  public static final String URL_LISTS = "imgs";
  private int mCurrentPosition;
  private String mImgBase;
  private List<String> mUrlImgs;
  private HackyViewPager vpFullImage;
  private CirclePageIndicator cpiPager;
  private TextView tvPager;
  /**
   * Entry for the page currently shown. init sets it and onPageSelected updates it, and the
   * download action reads it.
   */
  String imageURL;

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;
    // Back is consumed and passed to CommUtil.finishActivity instead of the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      CommUtil.finishActivity(this);
      result = true;
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_full_image;
  }

  @Override
  protected void onResume() {
    super.onResume();
    MLog.logD(TAG, "onResume.");
  }

  @Override
  protected void onPause() {
    super.onPause();
    MLog.logD(TAG, "onResume.");
  }

  @Override public void getExtra() {
    MLog.logD(TAG, "onResume.");
    // With no index given the gallery opens at the first image.
    mCurrentPosition = getIntent().getIntExtra(CURRENT_POSITION, 0);
    mImgBase = getIntent().getStringExtra(IMG_BASE);
    mUrlImgs = getIntent().getStringArrayListExtra(URL_LISTS);
  }

  @Override public void findView() {
    // The download action builds the same large-image URL as updateImg. For example, base "B/" and
    // entry "a1" give "B/a1_b.jpg", and an empty base gives "a1" unchanged.
    mPageHead = new PageHead(this, () -> HttpRequest.execute(RestClient.getCoolcarService().downloadImg(
        TextUtils.isEmpty(mImgBase) ? imageURL : mImgBase + imageURL + "_b.jpg"),
        new BaseSubscriber<ResponseBody>(this,true) {
          @Override public void onNext(ResponseBody responseBody) {
            try {
              // the last 15 characters of the URL serve as the file name
              String fileName=imageURL.substring(imageURL.length()-15,imageURL.length());
              // Any failure, such as a URL shorter than 15 characters or a read error, is caught
              // and printed, so nothing is saved and no error reaches the user.
              CommUtil.savaFileToSD(FullImgActivity.this,fileName,responseBody.bytes());
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }));
    mPageHead.setRightBtnName("下载", 0, 0);
    // The button is labelled and then hidden at once, so the download action stays unreachable
    // until something shows the button.
    mPageHead.hideRightBtn();
    vpFullImage = findViewById(R.id.vpFullImage);
    tvPager = findViewById(R.id.tvPager);
  }

  @Override public void init() {
    cpiPager = findViewById(R.id.cpiPager);
    MLog.logD(TAG, "onResume.");
    vpFullImage.setAdapter(new SamplePagerAdapter(mUrlImgs));
    // More than 12 images switch to a text counter. For example, 13 images show "n/13", while 12
    // or fewer show the dot indicator.
    if (mUrlImgs.size() > 12) {
      tvPager.setVisibility(View.VISIBLE);
      cpiPager.setVisibility(View.INVISIBLE);
      initPage(mCurrentPosition);
    } else {
      tvPager.setVisibility(View.INVISIBLE);
      cpiPager.setVisibility(View.VISIBLE);
    }
    // The indicator is bound to the pager in both branches because setListener registers the page
    // listener on the indicator even when it is invisible.
    cpiPager.setViewPager(vpFullImage);
    cpiPager.setCurrentItem(mCurrentPosition);
    // Throws if the start index is outside the list.
    imageURL=mUrlImgs.get(mCurrentPosition);
  }

  @Override public void setListener() {
    MLog.logD(TAG, "onResume.");
    // Needs cpiPager, which init assigns, so this must run after init. Each page change refreshes
    // the counter text and the download target.
    cpiPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        initPage(position);
        imageURL = mUrlImgs.get(position);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Hides the default view and loads the large "_b.jpg" variant when a base prefix exists.
   * Otherwise it loads the entry as given.
   */
  private void updateImg(final String item, final PhotoView photoView,
      final ImageView ivPhotoDefault) {
    ivPhotoDefault.setVisibility(View.GONE);
    String url = item;
    if (!TextUtils.isEmpty(mImgBase)) {
      url = mImgBase + item + "_b.jpg";
    }
    GlideUtils.setImageCenterInside(this, url, photoView);
  }

  /**
   * Makes one page per list entry. Each page is its own key object, so isViewFromObject is a plain
   * identity check.
   */
  class SamplePagerAdapter extends PagerAdapter {

    List<String> mUrlImgs;

    public SamplePagerAdapter(List<String> urlImgs) {
      mUrlImgs = urlImgs;
    }

    @Override public int getCount() {
      return mUrlImgs.size();
    }

    @Override public View instantiateItem(ViewGroup container, int position) {
      // Inflated without a parent, then added with match-parent sizes so each page fills the
      // pager.
      View view = getLayoutInflater().inflate(R.layout.item_image, null);
      final PhotoView photoView = view.findViewById(R.id.ivPhoto);
      final ImageView ivPhotoDefault = view.findViewById(R.id.ivPhotoDefault);
      RelativeLayout rlImgBg = view.findViewById(R.id.rlImgBg);
      // Tapping the page background closes the gallery.
      setListener(rlImgBg);
      initImgDefault(position, ivPhotoDefault);
      updateImg(mUrlImgs.get(position), photoView, ivPhotoDefault);
      container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      // The tag holds the entry, so a page view can be matched back to its image.
      view.setTag(mUrlImgs.get(position));
      return view;
    }

    private void setListener(RelativeLayout rlImgBg) {
      rlImgBg.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          finish();
        }
      });
    }

    /**
     * Picks the small "_s.jpg" variant when a base prefix exists, or the raw entry when there is
     * none.
     */
    private void initImgDefault(int position, ImageView iv) {
      String url;
      if (!TextUtils.isEmpty(mImgBase)) {
        url = mImgBase + mUrlImgs.get(position) + "_s.jpg";
      } else {
        url = mUrlImgs.get(position);
      }
      GlideUtils.setImageCenter(FullImgActivity.this, url, iv);
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }

  /**
   * Turns a zero-based position into a one-based counter. For example, position 0 of 20 shows
   * "1/20".
   */
  private void initPage(int position) {
    int mPosition = position + 1;
    tvPager.setText(mPosition + "/" + mUrlImgs.size());
  }
}
