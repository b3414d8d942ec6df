// Stand-in for the Tapsell SDK's banner view: a plain view that layouts hold; it shows no ad.
package ir.tapsell.sdk.bannerads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TapsellBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
