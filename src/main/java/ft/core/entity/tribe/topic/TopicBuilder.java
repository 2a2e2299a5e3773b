/*
 * Turns a topic into the subclass for its numeric content type: 2 image, 3 audio, 4 video, 6
 * vibration, 7 music. A source that is already that subclass is returned unchanged; otherwise a
 * new one is built from it by parsing its content.
 */
package ft.core.entity.tribe.topic;

import ft.core.entity.tribe.TopicEntity;

import org.json.JSONException;

public class TopicBuilder {
	public static final  TopicEntity build(TopicEntity src){
		TopicEntity ret = null;
		
		try {
			// Any other type, such as 1 or 5, leaves ret null; a parse failure is printed and also
			// returns null.
			switch (src.getContentType()) {
				case 2:
					ret = (src instanceof ImageTopicEntity)   ? src :  new ImageTopicEntity(src);
					break;
				case 3:
					ret = (src instanceof AudioTopicEntity)   ? src :  new AudioTopicEntity(src);
					break;
				case 4:
					ret = (src instanceof VedioTopicEntity)  ? src :  new VedioTopicEntity(src);
					break;
				case 6:
					ret = (src instanceof VibrationTopicEntity)   ? src :  new VibrationTopicEntity(src);
					break;
				case 7:
					ret = (src instanceof MusicTopicEntity)   ? src :  new MusicTopicEntity(src);
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();			
		}
		
		return ret;
	}
}
