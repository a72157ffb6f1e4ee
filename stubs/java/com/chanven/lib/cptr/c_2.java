// Replacement for the cptr library's default refresh handler, under the obfuscated name the app calls (com.chanven.lib.cptr.c_2): a pull may start when the content is scrolled to its top; a(frame) = refresh begins.
package com.chanven.lib.cptr;

import android.view.View;

public abstract class c_2 {

    /** Refresh begins; answer with frame.d() when it is done. */
    public abstract void a(PtrFrameLayout frame);

    /** Whether a pull may start: the content cannot scroll further up. */
    public boolean canRefresh(PtrFrameLayout frame, View content) {
        return content == null || !content.canScrollVertically(-1);
    }
}
