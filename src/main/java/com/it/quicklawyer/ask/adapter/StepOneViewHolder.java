package com.it.quicklawyer.ask.adapter;

import android.widget.TextView;

/**
 * Caches the name TextView of one StepOneAdapter row for reuse.
 */
class StepOneViewHolder {
    TextView name;
}
