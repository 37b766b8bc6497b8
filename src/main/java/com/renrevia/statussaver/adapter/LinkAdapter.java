/*
 * Lists UploadPost entries, each row showing the file name, the URL and a click count, with a join
 * button that reports to a LinkClickListener. Only the button carries the click handler. One tap
 * calls both listener methods in a fixed order with the same position and view.
 */
package com.renrevia.statussaver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.statussaver.R;
import com.renrevia.statussaver.database.MessageDbHelper;
import com.renrevia.statussaver.upload.UploadPost;

import java.util.List;

@SuppressWarnings("ALL")
public class LinkAdapter extends RecyclerView.Adapter<LinkAdapter.LinkViewHolder> {

    List<UploadPost> posts;
    MessageDbHelper helper;
    private LinkClickListener listener;
    private UploadPost currentPost;
    private Context context;

    /**
     * The list is kept by reference, so the caller must call notify methods after changing it.
     */
    public LinkAdapter(List<UploadPost> posts, LinkClickListener listener, Context context) {
        this.posts = posts;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void onBindViewHolder( LinkViewHolder holder, int position) {
        currentPost = posts.get(position);

        helper = new MessageDbHelper(context);

        holder.title.setText(currentPost.getFileName());
        holder.link.setText(currentPost.getUrl());
        // Appending "" makes the count a String, so setText shows it as text; TextView's int
        // overload would treat a bare number as a string resource id.
        holder.clicks.setText(currentPost.getClicks() + "");

    }

    @Override
    public LinkViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.link_item, parent, false);
        return new LinkViewHolder(view, listener);
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public Button joinButton;
        public TextView link;
        public TextView clicks;

        LinkClickListener clickListener;


        public LinkViewHolder(View itemView, LinkClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;


            title = itemView.findViewById(R.id.title);
            joinButton = itemView.findViewById(R.id.btn_join);
            link = itemView.findViewById(R.id.link);
            clicks = itemView.findViewById(R.id.Clicks);

            // Only the join button listens, so taps elsewhere on the row reach no callback.
            joinButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // onLinkClick runs before onJoinClick on every tap. An implementer of one must expect
            // the other to follow at once, and either may get NO_POSITION (-1) if the row is being
            // removed.
            clickListener.onLinkClick(getAdapterPosition(), v);
            clickListener.onJoinClick(getAdapterPosition(), v);


        }
    }

    /**
     * Both methods receive the adapter position and the tapped button.
     */
    public interface LinkClickListener {
        void onJoinClick(int position, View v);

        void onLinkClick(int position, View v);
    }

}
