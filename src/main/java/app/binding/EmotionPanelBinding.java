/*
 * Declares the views and variables of an emotion panel: a page indicator and a recycler list, plus
 * an item click handler, a page index, the emotion items and row and column counts. The getters
 * return the protected fields as stored. Every setter is abstract, so how a value reaches the
 * views is up to the concrete subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import emotion.EmotionItem;
import fm.qingting.lib.zhibo.view.emotion.EmotionListView;

import java.util.List;

public abstract class EmotionPanelBinding extends ViewDataBinding{
    protected EmotionListView.OnEmotionItemClickHandler emotionListener;
    protected Integer pageIndex;
    protected List<EmotionItem> emotions;
    protected Integer rowCount;
    protected Integer columnCount;
    public final fm.qingting.lib.zhibo.view.indicator.IndicatorView indicator;
    @NonNull
    public final fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView emotionList;

    protected EmotionPanelBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , fm.qingting.lib.zhibo.view.indicator.IndicatorView indicator
        , fm.qingting.lib.ui.view.recyclerview.DataBindingRecyclerView emotionList
        ) {
        // The base binding keeps the root view and localFieldCount, the number of observable slots
        // the subclass can register.
        super(bindingComponent, root, localFieldCount);
            this.indicator = indicator;
            this.emotionList = emotionList;
    }

    public abstract void setEmotionListener(@Nullable EmotionListView.OnEmotionItemClickHandler EmotionListener);
    public abstract void setPageIndex(@Nullable Integer PageIndex);
    public abstract void setEmotions(@Nullable List<EmotionItem> Emotions);
    public abstract void setRowCount(@Nullable Integer RowCount);
    public abstract void setColumnCount(@Nullable Integer ColumnCount);
    public EmotionListView.OnEmotionItemClickHandler getEmotionListener() { return emotionListener; }
    public Integer getPageIndex() { return pageIndex; }
    public List<EmotionItem> getEmotions() { return emotions; }
    public Integer getRowCount() { return rowCount; }
    public Integer getColumnCount() { return columnCount; }
}
