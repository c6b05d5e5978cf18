/*
 * RecyclerView adapter that shows the Pictures list as a grid of rounded Glide thumbnails and
 * marks videos with an overlay icon. Tapping a cell opens ImagesDetailsActivity with the tapped
 * file's URI, its position and the whole list, so the detail screen can page through the same
 * items.
 */
package com.CysaRen.VideoPhotoDownloader.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.CysaRen.VideoPhotoDownloader.activity.ImagesDetailsActivity;
import com.CysaRen.VideoPhotoDownloader.api.respone.Pictures;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.cysaren.videophotodownloader.R;

import java.util.ArrayList;

public class PictureGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private ArrayList<Pictures> pictures;

	public PictureGridAdapter(Context context, ArrayList<Pictures> pictures)
	{
		this.context = context;
		this.pictures = pictures;
	}

	@Override
	public int getItemCount()
	{
		return pictures.size();
	}

	@Override
	public long getItemId(int position)
	{
		// Item ids are just positions, so an item's id changes whenever items shift.
		return position;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
	{
		// A null entry binds nothing.
		if(pictures.get(position) != null){

			// The adapter position is read from the holder and captured by the click listener
			// below. It is also used for the lookup, so the bound item and the position sent to
			// the detail screen match.
			int adapterPosition = holder.getAdapterPosition();
			final Pictures picture = pictures.get(adapterPosition);
			PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;

			if(picture.isVideo()){
				pictureViewHolder.videoIcon.setVisibility(View.VISIBLE);
			}
			else{
				pictureViewHolder.videoIcon.setVisibility(View.GONE);
			}

			com.bumptech.glide.Glide.with(context)
					.load(picture.getFileUri())
					.apply(new com.bumptech.glide.request.RequestOptions()
							.placeholder(R.mipmap.ic_launcher)
							.transform(new CenterCrop(), new RoundedCorners(15)))
					.transition(DrawableTransitionOptions.withCrossFade(500))
					.into(pictureViewHolder.thumbnail);



			pictureViewHolder.root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					Intent imagesDetails = new Intent(context, ImagesDetailsActivity.class);
					imagesDetails.putExtra("current_image", picture.getFileUri().toString());
					imagesDetails.putExtra("current_position", adapterPosition);
					// The whole list is sent as parcelables, so Pictures must implement
					// Parcelable. The detail screen receives an unmarshalled copy, not this list.
					imagesDetails.putParcelableArrayListExtra("files", pictures);
					context.startActivity(imagesDetails);
				}
			});
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
		return new PictureViewHolder(view);
	}

	/**
	 * Holds the thumbnail, the video badge and the clickable root of an item_file cell, so binding
	 * skips repeated view lookups.
	 */
	private class PictureViewHolder extends RecyclerView.ViewHolder
	{
		private ImageView thumbnail;
		private ImageView videoIcon;
		private ViewGroup root;

		private PictureViewHolder(View view)
		{
			super(view);

			thumbnail = view.findViewById(R.id.iv_file);
			videoIcon = view.findViewById(R.id.iv_video);
			root = view.findViewById(R.id.rl_root_file);
		}
	}
}
