/*
 * Pager adapter that shows one downloaded picture or video per page. Each page loads its image
 * with Glide and wires three buttons: share, a second button that sets wallpaper for images or
 * plays videos, and rate. Images go to ImageProcess, with the isShare flag choosing between
 * sharing and wallpaper. Videos go straight to a share chooser or open VideoViewActivity. Pages
 * are added to the container on instantiation and removed on destroy.
 */
package com.CysaRen.VideoPhotoDownloader.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.CysaRen.VideoPhotoDownloader.activity.ImageProcess;
import com.CysaRen.VideoPhotoDownloader.activity.VideoViewActivity;
import com.CysaRen.VideoPhotoDownloader.api.respone.Pictures;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cysaren.videophotodownloader.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter
{
	/**
	 * The activity is used for inflating, loading with Glide and starting every follow-up screen;
	 * the list is kept by reference.
	 */
	private Activity activity;
	private ArrayList<Pictures> pictures;

	public ImagePagerAdapter(Activity activity, ArrayList<Pictures> files) {
		this.activity = activity;
		this.pictures = files;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.item_details_image, container, false);

		ImageView imageView = view.findViewById(R.id.iv_full_image);
		ImageView share = view.findViewById(R.id.iv_share);
		ImageView wallpaper = view.findViewById(R.id.iv_set_wallpaper);
		ImageView rate = view.findViewById(R.id.iv_rate);

		// The same button doubles as play for videos and set-wallpaper for images, and its click
		// handler below branches the same way.
		if(pictures.get(position).isVideo())
			wallpaper.setImageResource(R.drawable.ic_play_arrow_black_24dp);
		else
			wallpaper.setImageResource(R.drawable.ic_wallpaper_white_24dp);


		// Memory and disk caches are both bypassed, so every page load decodes the file again;
		// corners are rounded with a 15-pixel radius after center-cropping.
		com.bumptech.glide.Glide.with(activity)
				.load(pictures.get(position).getFileUri())
				.apply(new com.bumptech.glide.request.RequestOptions()
						.placeholder(R.mipmap.ic_launcher)
						.skipMemoryCache(true)
						.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
						.transform(new CenterCrop(), new RoundedCorners(15)))
				.transition(DrawableTransitionOptions.withCrossFade(500))
				.into(imageView);

		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try{
					Log.i("ssssssss","onClick: ");
					// Videos are shared directly, with a video/mp4 type and the file URI as the
					// stream; images are handed to ImageProcess with isShare true instead.
					if(pictures.get(position).isVideo()){
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("video/mp4");
						shareIntent.putExtra(Intent.EXTRA_STREAM, pictures.get(position).getFileUri());
						activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
					}
					else{
						Intent i = new Intent(activity, ImageProcess.class);
						i.putExtra("current_image", pictures.get(position).getFileUri().toString());
						i.putExtra("isShare", true);
						activity.startActivity(i);
					}
				}catch (Exception e){
					FirebaseCrashlytics.getInstance().recordException(e);
					e.printStackTrace();
				}

			}
		});

		wallpaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try{
					if(pictures.get(position).isVideo()){
						Intent i = new Intent(activity, VideoViewActivity.class);
						i.putExtra("video_url", pictures.get(position).getFileUri().toString());
						activity.startActivity(i);
					}
					else{
						Intent i = new Intent(activity, ImageProcess.class);
						i.putExtra("current_image", pictures.get(position).getFileUri().toString());
						i.putExtra("isShare", false);
						activity.startActivity(i);
					}
				}
				catch (Exception e){
					FirebaseCrashlytics.getInstance().recordException(e);
					e.printStackTrace();
				}

			}
		});

		rate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String appId = activity.getPackageName();
				try {
					// The market: URI opens the store app. When no activity handles it,
					// startActivity throws ActivityNotFoundException and the web store page is
					// opened instead.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
				} catch (ActivityNotFoundException anfe) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
				}
			}
		});

		container.addView(view);

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		// Walks every child in the container, not just the page being destroyed, and recycles any
		// bitmap set as the background of its full-image view.
		for(int i=0;i<container.getChildCount();i++){
			View view = container.getChildAt(i);
			if(view != null){
				ImageView imageView = view.findViewById(R.id.iv_full_image);
				Drawable drawable = imageView.getBackground();

				if (drawable != null && drawable instanceof BitmapDrawable) {
					((BitmapDrawable)drawable).getBitmap().recycle();
				}
			}

		}
		// The cast requires the item_details_image root to be a LinearLayout; instantiateItem
		// returns that root as the page key.
		container.removeView((LinearLayout) object);
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Page keys are the page views themselves, so an identity check is enough.
		return view == object;
	}

}
