// Stand-in for cptr's PtrDefaultHandler (com.chanven.lib.cptr).
package com.chanven.lib.cptr;

public abstract class PtrDefaultHandler {
    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
