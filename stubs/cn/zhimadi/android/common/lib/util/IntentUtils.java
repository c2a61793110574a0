// Stand-in for the maker's common library (cn.zhimadi.android.common.lib), not served by any registry.
package cn.zhimadi.android.common.lib.util;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /** Opens a map app searching for the address. */
    public static Intent getMapIntent(String address) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
    }
}
