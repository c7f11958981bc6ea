// Stand-in for androidx.viewbinding (not served by any registry): the type every generated
// binding class implements; getRoot() returns the inflated layout's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
