/*
 * Binds each EmojiBean to an item_emoji cell, showing either a delete key or the emoji's text.
 */
package com.Calnotro.miao.emoji;

import com.Calnotro.miao.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {

    public EmojiAdapter(List<EmojiBean> data, int line, int count) {
        super(R.layout.item_emoji, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, EmojiBean item) {
        // An id of 0 marks the delete entry: it gets the delete icon as background instead of
        // text.
        if (item.getId() == 0) {
            helper.setBackgroundRes(R.id.et_emoji, R.mipmap.rc_icon_emoji_delete);
        } else {
            helper.setText(R.id.et_emoji, item.getUnicodeInt());
        }
    }
}
