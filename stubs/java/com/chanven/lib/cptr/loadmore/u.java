// Replacement for the cptr library's load-more listener, under the obfuscated name the app calls (com.chanven.lib.cptr.loadmore.u): a() = load the next page.
package com.chanven.lib.cptr.loadmore;

public interface u {

    /** Load the next page; answer with PtrFrameLayout.c(hasMore) when it arrives. */
    void a();
}
