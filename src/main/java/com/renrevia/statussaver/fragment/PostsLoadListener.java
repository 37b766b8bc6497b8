package com.renrevia.statussaver.fragment;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.renrevia.statussaver.upload.UploadPost;

import java.util.Collections;

class PostsLoadListener implements ValueEventListener {
    final UploadsFragment fragment;
    final String category;

    PostsLoadListener(UploadsFragment fragment, String category) {
        this.fragment = fragment;
        this.category = category;
    }

    public void onCancelled(DatabaseError databaseError) {
        Toast.makeText(fragment.getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds fragment.posts from scratch on each change. A category containing "Select" keeps
     * every post this user may see; any other category keeps only exact matches.
     */
    public void onDataChange(DataSnapshot dataSnapshot) {
        fragment.posts.clear();

        for (DataSnapshot child : dataSnapshot.getChildren()) {
            UploadPost post = child.getValue(UploadPost.class);
            post.setKey(child.getKey());

            // A NullPointerException from a missing field skips the rest of this post's checks. A
            // post added before the throw stays in the list: link posts carry none of these fields.
            try {
                if (this.category.contains("Select")) {
                    fragment.posts.add(post);
                } else if (post.getCategory().equals(this.category)) {
                    fragment.posts.add(post);
                }
                if (post.getPrivacy().equals("Public") && (this.category.contains("Select") || category.equals(post.getCategory())) && !post.getDeleterUid().contains(FirebaseAuth.getInstance().getCurrentUser().getUid()) && (post.getVisibleIn().contains("<All Countries>") || post.getVisibleIn().contains(fragment.userCountry))
                        ) {
                    if (!post.getNudityReporter().contains(FirebaseAuth.getInstance().getCurrentUser().getUid()) && !post.getViolenceReporter().contains(FirebaseAuth.getInstance().getCurrentUser().getUid()) && !post.getHarassmentReporter().contains(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                        // A visible post stays in the list.
                        continue;
                    }
                }
                // A private post, one deleted or reported by this user, or one not shown in the
                // user's country is taken out again.
                fragment.posts.remove(post);

            } catch (NullPointerException ex) {
            }


        }

        fragment.progressLayout.setVisibility(View.INVISIBLE);
        fragment.adapter.notifyDataSetChanged();
        // The reversal happens after notifyDataSetChanged(); the rows are bound at the next layout pass, so
        // they show the reversed list.
        Collections.reverse(fragment.posts);


    }
}
