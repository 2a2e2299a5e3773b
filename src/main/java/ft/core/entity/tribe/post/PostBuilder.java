/*
 * Turns a generic PostEntity into the subclass that matches its content type code: 2 gives image,
 * 3 audio, 4 video, 6 vibration and 7 music. A bean that is already of the right class is returned
 * as is. Otherwise a new object is made by parsing the bean's content. Any other code, or content
 * that fails to parse, gives null.
 */
package ft.core.entity.tribe.post;

import ft.core.entity.tribe.PostEntity;

import org.json.JSONException;

public class PostBuilder {

	public static final PostEntity build(PostEntity bean) {

		try {

			// A null bean throws NullPointerException here, outside the JSONException handler.
			switch (bean.getContentType()) {

				case 3:
					if (bean instanceof AudioPostEntity) {
	
						return bean;
	
					} else {
	
						return new AudioPostEntity(bean);
					}
	
				case 2:
					if (bean instanceof ImagePostEntity) {
	
						return bean;
	
					} else {
	
						return new ImagePostEntity(bean);
					}
	
				case 4:
					if (bean instanceof VedioPostEntity) {
	
						return bean;
	
					} else {
	
						return new VedioPostEntity(bean);
					}
	
				case 6:
					if (bean instanceof VibrationPostEntity) {
	
						return bean;
	
					} else {
	
						return new VibrationPostEntity(bean);
					}
	
				case 7:
					if (bean instanceof MusicPostEntity) {
	
						return bean;
	
					} else {
	
						return new MusicPostEntity(bean);
					}
					
				// Codes other than 2, 3, 4, 6 and 7, such as 0 or 5, fall through to the null
				// return.
				default: break;
			}
			
		} catch (JSONException e) {

			// The parse error is only printed, so callers see null just as they do for an unknown
			// type.
			e.printStackTrace();
		}

		return null;
	}
}
