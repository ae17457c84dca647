/*
 * Glide module that lets Glide load images straight from a Firebase Storage StorageReference by
 * streaming them through FirebaseUI's loader.
 */
package me.valnerix.noteit.di

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import com.firebase.ui.storage.images.FirebaseImageLoader
import com.google.firebase.storage.StorageReference

import java.io.InputStream

class MyAppGlideModule : AppGlideModule() {
	override fun registerComponents(
		context: Context,
		glide: Glide,
		registry: Registry
	) {
		super.registerComponents(context, glide, registry)
		// append adds this loader after Glide's built-in loaders rather than replacing any of
		// them.
		registry.append(StorageReference::class.java, InputStream::class.java,
			FirebaseImageLoader.Factory()
		)
	}
}
