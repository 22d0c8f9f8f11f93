package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import emotion.EmotionItem;
import fm.qingting.lib.zhibo.view.emotion.EmotionListView;

/**
 * Base of the emotion grid cell (item_emotion): the emotion image and its name. A subclass binds
 * emotionItem onto them and passes a tap to listener.
 */
public abstract class EmotionItemBaseBinding extends ViewDataBinding {
    public final ImageView emotionImageView;
    public final TextView nameView;

    protected EmotionListView.OnEmotionItemClickHandler listener;
    protected EmotionItem emotionItem;

    protected EmotionItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView emotionImageView
            , TextView nameView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.emotionImageView = emotionImageView;
        this.nameView = nameView;
    }
}
