package com.weigan.loopview;

/** Stand-in for LoopView's selection callback (see LoopView). */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
