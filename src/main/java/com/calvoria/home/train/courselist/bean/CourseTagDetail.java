/*
 * Tag detail from course/categoryList: label groups, each holding typed tag lists that can nest,
 * plus a list of main labels.
 */
package com.calvoria.home.train.courselist.bean;

import java.util.List;

public class CourseTagDetail {

	public List<LabelInfo> label_info;
	public List<CourseLabelBean> main_labels;

	public class LabelInfo {
		public String label_name;
		public int label_type;
		public List<TagInfo> tag_info;
	}

	public class TagInfo {
		public int title_id;
		public int tag_id;
		public String tag_name;
		public String title_name;
		public boolean isSelected;
		/**
		 * Children use the same type, so tags form a tree of any depth.
		 */
		public List<TagInfo> tag_list;
	}
}
