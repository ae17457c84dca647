package fonts

import app.R

object Fonts {
    /** The text tool's font when neither saved font data nor a backup font is given. */
    val defaultFont = R.font.inter_semi_bold
}
