/*
 * Produces filtered variants of one source bitmap from a fixed, ordered list of twelve filter
 * slots. The first seven come from the nested PresetFilters, starting with a null "no filter"
 * slot, and the last five are library sample filters. Callers pick one slot by index through
 * getFilteredBitmap or get every variant at once through applyAllFilters. Both rebuild the list
 * with buildFilterList and route each non-null filter through applyFilter, which filters a mutable
 * copy so the source bitmap itself is never changed.
 */
package app.ffmpeg.monitor

import android.content.Context
import android.graphics.Bitmap
import com.zomato.photofilters.SampleFilters
import com.zomato.photofilters.geometry.Point
import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter

class PhotoFilterProcessor(
    private val context: Context,
    private val sourceBitmap: Bitmap
) {

    fun applyFilter(filter: Filter): Bitmap {
        // Filters a fresh mutable copy made with the source's own config, so repeated calls each
        // start from the unchanged source rather than from an earlier result.
        return filter.processFilter(sourceBitmap.copy(sourceBitmap.config, true))
    }

    class PresetFilters(private val context: Context) {

        /**
         * Null marks the unfiltered slot; both consumers of the list turn null into the source
         * bitmap itself.
         */
        fun createNoFilter(): Filter? = null

        fun createBrightenFilter(): Filter {
            return Filter().apply {
                addSubFilter(BrightnessSubFilter(30))
            }
        }

        fun createContrastFilter(): Filter {
            return Filter().apply {
                addSubFilter(ContrastSubFilter(1.4f))
            }
        }

        fun createOverlayFilter(): Filter {
            val toneCurve = arrayOf(
                Point(0f, 0f),
                Point(73f, 38f),
                Point(255f, 255f)
            )

            // Sub-filters are added in this order: saturation first, then the colour overlay, then
            // the curve from toneCurve passed as the first curve argument.
            return Filter().apply {
                addSubFilter(SaturationSubFilter(-.99f))
                addSubFilter(ColorOverlaySubFilter(50, 0f, .38f, 0f))
                addSubFilter(ToneCurveSubFilter(toneCurve, null, null, null))
            }
        }

        fun createDesaturatedFilter(): Filter {
            return Filter().apply {
                addSubFilter(SaturationSubFilter(-.99f))
            }
        }

        fun createHighlightFilter(): Filter {
            val toneCurveControls = arrayOf(
                Point(0f, 0f),
                Point(86f, 34f),
                Point(117f, 41f),
                Point(146f, 80f),
                Point(170f, 151f),
                Point(200f, 214f),
                Point(225f, 242f),
                Point(255f, 255f)
            )

            return Filter().apply {
                // Unlike the other preset curves, these control points go in the second curve
                // argument of ToneCurveSubFilter, and saturation is added after the curve rather
                // than before it.
                addSubFilter(ToneCurveSubFilter(null, toneCurveControls, null, null))
                addSubFilter(SaturationSubFilter(-.99f))
            }
        }

        fun createBoostedToneFilter(): Filter {
            val boostedCurve = arrayOf(
                Point(0f, 0f),
                Point(65f, 34f),
                Point(255f, 255f)
            )

            return Filter().apply {
                addSubFilter(ToneCurveSubFilter(boostedCurve, null, null, null))
                addSubFilter(SaturationSubFilter(1.72f))
            }
        }
    }

    /**
     * Rebuilt on every call, so each caller gets new Filter objects; the order fixes what each
     * index means, e.g. index 0 is no filter and index 7 is the lime-stutter sample.
     */
    fun buildFilterList(): List<Filter?> {
        val presets = PresetFilters(context)
        return listOf(
            presets.createNoFilter(),
            presets.createBrightenFilter(),
            presets.createContrastFilter(),
            presets.createOverlayFilter(),
            presets.createDesaturatedFilter(),
            presets.createHighlightFilter(),
            presets.createBoostedToneFilter(),
            SampleFilters.getLimeStutterFilter(),
            SampleFilters.getBlueMessFilter(),
            SampleFilters.getStarLitFilter(),
            SampleFilters.getNightWhisperFilter(),
            SampleFilters.getAweStruckVibeFilter()
        )
    }

    fun getFilteredBitmap(filterIndex: Int): Bitmap {
        val filter = buildFilterList().getOrNull(filterIndex)
        // Index 0, or any index outside 0..11, yields sourceBitmap itself rather than a copy; e.g.
        // 1 returns a brightened copy, while 12 or -1 returns the source.
        return filter?.let { applyFilter(it) } ?: sourceBitmap
    }

    fun applyAllFilters(): List<Bitmap> {
        // Returns twelve bitmaps in list order: the first is sourceBitmap itself, and each of the
        // rest is a separate copy filtered from the source.
        return buildFilterList().map { filter ->
            filter?.let { applyFilter(it) } ?: sourceBitmap
        }
    }
}
