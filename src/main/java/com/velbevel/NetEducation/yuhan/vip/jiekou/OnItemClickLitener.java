/*
 * Callback for a tap on one item, passing the tapped view and its position.
 */
package com.velbevel.NetEducation.yuhan.vip.jiekou;

import android.view.View;

public interface OnItemClickLitener {
    void onItemClick(View view, int position);
}
