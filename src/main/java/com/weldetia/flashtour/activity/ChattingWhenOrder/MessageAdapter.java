/*
 * Binds a list of chat messages to rows that all use one layout. The side is chosen from the
 * message's id: the value "delivery" selects the delivery side and any other non-null value
 * selects the user side. Times are shown as relative text through TimeAgo, and profile photos load
 * through Glide with the app logo as placeholder. ChattingActivity builds a new adapter for each
 * snapshot, so one adapter always shows a single fixed list.
 */
package com.weldetia.flashtour.activity.ChattingWhenOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.library.bubbleview.BubbleTextView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.weldetia.flashtour.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Every row holds both a user bubble and a delivery bubble. Binding shows the bubble and time view
 * of the message's side and hides the other side's.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {
    /**
     * The list passed to the constructor is held by reference; getItemCount and onBindViewHolder
     * both read it.
     */
    private List<ChatMessage> ChatMessageList ;
    private FirebaseUser currentUser;
    FirebaseFirestore db;
    private FirebaseAuth mAuth;
    Context context;
    boolean like [];

    public MessageAdapter(List<ChatMessage> ChatMessageArrayList , Context context) {
        this.ChatMessageList = ChatMessageArrayList;
        this.context = context;
        like = new boolean[ChatMessageArrayList.size()];

    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView usermessageText, adminmessageText, messageTime, admin_messageTime;
        private LinearLayout userLayout, adminLayout;
        private CircleImageView userProfile, adminProfile;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The bubble views are cast to BubbleTextView but stored as plain TextView, since only
            // setText is used on them.
            usermessageText = (BubbleTextView) itemView.findViewById(R.id.user_message_text);
            adminmessageText = (BubbleTextView) itemView.findViewById(R.id.admin_message_text);
            messageTime = itemView.findViewById(R.id.message_time);
            admin_messageTime = itemView.findViewById(R.id.admin_message_time);
            userLayout = itemView.findViewById(R.id.user_message_layout);
            adminLayout = itemView.findViewById(R.id.admin_message_layout);
            userProfile = itemView.findViewById(R.id.user_profile_image);
            adminProfile = itemView.findViewById(R.id.admin_profile_image);

        }
    }

    @Override
    public MessageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        db = FirebaseFirestore.getInstance();
        // A single layout serves every row regardless of viewType, so there is one holder type.
        // Binding then switches between its two halves.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.admin_side_chat_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MessageAdapter.MyViewHolder holder, final int position) {
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        final ChatMessage message = ChatMessageList.get(position);

        // A message with a null id is not bound at all, so its row keeps whatever a recycled
        // holder last showed.
        if(message.getId() != null){
            // Example: id "delivery" takes the else branch and shows the delivery bubble; an id
            // equal to a user's uid shows the user bubble.
            if (!message.getId().equals("delivery")) {
                // Both halves and both time views are set explicitly on every bind, because
                // holders are recycled between user and delivery messages.
                holder.adminLayout.setVisibility(View.GONE);
                holder.userLayout.setVisibility(View.VISIBLE);
                holder.usermessageText.setText(message.getText());
                holder.admin_messageTime.setVisibility(View.GONE);
                holder.messageTime.setVisibility(View.VISIBLE);

                // time is null while a local write's server timestamp is still pending; the time
                // text is then cleared.
                if (message.getTime() != null){
                    // The Firestore Timestamp is converted to epoch milliseconds for TimeAgo. A
                    // null result from TimeAgo, for a time in the future, leaves the label empty.
                    long date = message.getTime().toDate().getTime();
                    String ago = TimeAgo.getTimeAgo(date);
                    holder.messageTime.setText(ago);
                }else{
                    holder.messageTime.setText(null);
                }

                // Loads with the context given to the constructor; the logo shows while the photo
                // loads.
                Glide.with(context).load(message.getPhoto()).centerCrop()
                        .placeholder(R.drawable.flashtourlogo)
                        .into(holder.userProfile);

            } else {
                holder.userLayout.setVisibility(View.GONE);
                holder.adminLayout.setVisibility(View.VISIBLE);
                holder.adminmessageText.setText(message.getText());
                holder.messageTime.setVisibility(View.GONE);
                holder.admin_messageTime.setVisibility(View.VISIBLE);

                // Same pending-timestamp handling as the user side, applied to the delivery time
                // view.
                if (message.getTime() != null){
                    long date = message.getTime().toDate().getTime();
                    String ago = TimeAgo.getTimeAgo(date);
                    holder.admin_messageTime.setText(ago);
                }else{
                    holder.admin_messageTime.setText(null);
                }

                Glide.with(context).load(message.getPhoto()).centerCrop()
                        .placeholder(R.drawable.flashtourlogo)
                        .into(holder.adminProfile);
            }
        }



    }
    @Override
    public int getItemCount() {
        return ChatMessageList.size();
    }
}
