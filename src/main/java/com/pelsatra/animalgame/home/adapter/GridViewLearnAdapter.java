/*
 * Fills a grid of posts, each cell showing a title, a cached image and a like button. The adapter
 * serves two modes. Normally the button toggles a Realm History record for the post; in history
 * mode it shows a delete icon and removes both the record and the cell. Images come through
 * ImageLoading, which calls onReadyImage only when the file is already cached. The image height
 * must be set with setHeight before cells are first created.
 */
package com.pelsatra.animalgame.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pelsatra.animalgame.R;
import com.pelsatra.animalgame.download.IImageLoading;
import com.pelsatra.animalgame.download.ImageLoading;
import com.pelsatra.animalgame.home.animation.LoadAnimation;
import com.pelsatra.animalgame.home.helper.PostHelper;
import com.pelsatra.core.app.App;
import com.pelsatra.model.History;
import com.pelsatra.model.PostCache;

import io.realm.Realm;

import java.io.File;
import java.util.List;

public class GridViewLearnAdapter extends BaseAdapter implements IImageLoading
{
    private Context context;
    List<PostCache> posts;
    /**
     * Image height applied only when a cell is inflated, so later changes do not reach existing
     * cells.
     */
    int height;
    int width;
    int marginTop;
    /**
     * Chooses delete over like behaviour for the button; set only at construction.
     */
    boolean isHistoryView;

    public GridViewLearnAdapter(Context c,List<PostCache> data) {
        this.context=c;
        this.posts=data;
        marginTop=context.getResources().getDimensionPixelSize(R.dimen.button_height);
    }
    public GridViewLearnAdapter(Context c,boolean isHistoryView,List<PostCache> data) {
        this.context=c;
        this.posts=data;
        marginTop=context.getResources().getDimensionPixelSize(R.dimen.button_height);
        this.isHistoryView=isHistoryView;
    }
    @Override
    public int getCount() {
        return posts==null?0: posts.size();
    }

    @Override
    public PostCache getItem(int position) {
        return posts!=null?posts.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PostHelper holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.gridview_learn_item,null);
            holder=new PostHelper();
            holder.TitleView=convertView.findViewById(R.id.lblTitle);
            holder.ImageView=convertView.findViewById(R.id.imgImageView);
            holder.Like=convertView.findViewById(R.id.btnLike);
            holder.TitleView.setTypeface(App.getCaveatBrushRegular());
            holder.ImageView.getLayoutParams().height=height;
            holder.ImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(holder);
            if(isHistoryView){
                holder.Like.setImageResource(R.drawable.ic_delete);
            }
            // The listener is attached once per inflated cell and reads the position from the
            // button tag at click time. That way it follows whatever post the recycled cell
            // currently shows.
            holder.Like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(LoadAnimation.initInstance().getAnimationScale());
                    if(isHistoryView){
                        unLike((Integer)v.getTag());
                    }else{
                        like((Integer)v.getTag());
                    }
                }
            });

        }else{
            holder=(PostHelper)convertView.getTag();
        }
        // Updated on every bind because recycled cells move between positions.
        holder.Like.setTag(position);
        // The first three cells get a top padding of the button_height dimension; the others are
        // reset to zero since cells are recycled.
        if(position<3) {
            convertView.setPadding(0, marginTop, 0, 0);
        }
        else
        {
            convertView.setPadding(0, 0, 0, 0);
        }
        PostCache post=getItem(position);
        holder.TitleView.setText(post.getTitle());
        holder.Like.setSelected(post.isLiked());
        // The image is set only when its file is already in the cache directory.
        ImageLoading.load(post.getImageName(),"1",holder.ImageView,null,this);
        return convertView;
    }
    public void setPost(List<PostCache> questions) {
        // Replaces the list without notifying observers; the grid shows it after the next
        // notifyDataSetChanged.
        this.posts = questions;
    }
    @Override
    public void onStartImageDownload(ProgressBar pg) {

    }

    @Override
    public void onImageDownloadFinished(ProgressBar pg) {

    }

    @Override
    public void onImageDownloadFailure(ProgressBar pg) {

    }

    @Override
    public void onReadyImage(String fileName, ImageView imageView) {
        File tempFile = App.getContext().getCacheDir();
        File imgPath = new File(String.format("%s/%s", tempFile.getPath(), fileName));
        // The file is resolved by name under the cache directory, as in ImageLoading, and passed
        // to the image loader with 300.
        App.getAq().id(imageView).image(imgPath,300);
    }

    @Override
    public void onReDownload() {

    }
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
    /**
     * Toggles the like. With no History row for the post id, one is created from the post's fields
     * and the post is marked liked; otherwise the row is deleted and the post unmarked. Each
     * branch runs in its own Realm transaction, and the Realm instance is closed before returning.
     * Any exception is caught and the grid is refreshed regardless.
     */
    private void like(int pos) {
        try {
            Realm realm=Realm.getDefaultInstance();
            PostCache p = getItem(pos);
            if (p == null) {
                realm.close();
                return;
            }
            History history = realm.where(History.class).equalTo("post_id", p.getPost_id()).findFirst();
            if (history == null) {
                realm.beginTransaction();
                History h=realm.createObject(History.class);
                h.setPost_id(p.getPost_id());
                h.setTitle(p.getTitle());
                h.setAudioName(p.getAudioName());
                h.setImageName(p.getImageName());
                realm.commitTransaction();
                p.setLiked(true);
            } else {
                realm.beginTransaction();
                history.removeFromRealm();
                realm.commitTransaction();
                p.setLiked(false);
            }
            realm.close();
        } catch (Exception e1) {
        }
        notifyDataSetChanged();
    }
    /**
     * Deletes the post's History row, unmarks the post and drops it from the list, so each later
     * post moves back one position and gets its tag rebound on the refresh. Exceptions are caught
     * and the grid is refreshed either way.
     */
    private void unLike(int pos) {
        try {
            Realm realm=Realm.getDefaultInstance();
            PostCache p = getItem(pos);
            if (p == null) {
                realm.close();
                return;
            }
            History history = realm.where(History.class).equalTo("post_id", p.getPost_id()).findFirst();
            realm.beginTransaction();
            history.removeFromRealm();
            realm.commitTransaction();
            p.setLiked(false);
            realm.close();
            posts.remove(pos);
        } catch (Exception e1) {
        }
        notifyDataSetChanged();
    }
}
