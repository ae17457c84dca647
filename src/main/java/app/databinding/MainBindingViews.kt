package app.databinding

/** The views of bottom_sheet_noteit_ai under the names NoteitAiBottomSheet reads them by. */
val MainBinding.viewPager get() = pager
val MainBinding.viewPagerBackground get() = secondaryPager
val MainBinding.btnGenerateAi get() = rootLayout
val MainBinding.imageIcon get() = icon5
val MainBinding.progressButton get() = progressBar
val MainBinding.txtCount get() = subtitle1
