// Stand-in for co.intentservice.chatui.ChatView (chat-ui library, not served by Maven Central): a message list with an input line and a send button.
package co.intentservice.chatui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import co.intentservice.chatui.models.ChatMessage;

public class ChatView extends LinearLayout {

    public interface OnSentMessageListener {
        /** Returns true when the message was sent, which adds it to the list. */
        boolean sendMessage(ChatMessage chatMessage);
    }

    private final ScrollView scroll;
    private final LinearLayout messages;
    private final EditText input;
    private OnSentMessageListener listener;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroll = new ScrollView(context);
        messages = new LinearLayout(context);
        messages.setOrientation(VERTICAL);
        scroll.addView(messages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("Type a command");
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.isEmpty() || listener == null) return;
            ChatMessage message = new ChatMessage(text, System.currentTimeMillis(), ChatMessage.Type.SENT);
            if (listener.sendMessage(message)) {
                addMessage(message);
                input.setText("");
            }
        });
        inputRow.addView(send);
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSentMessageListener(OnSentMessageListener listener) {
        this.listener = listener;
    }

    public void addMessage(ChatMessage message) {
        TextView line = new TextView(getContext());
        // Only the text is shown: unlike the library's message bubbles, which also show each
        // message's time, this stub never displays the timestamp.
        line.setText(message.getMessage());
        boolean sent = message.getType() == ChatMessage.Type.SENT;
        line.setGravity(sent ? Gravity.END : Gravity.START);
        line.setTextColor(sent ? Color.parseColor("#1565C0") : Color.BLACK);
        messages.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scroll.post(() -> scroll.fullScroll(ScrollView.FOCUS_DOWN));
    }
}
