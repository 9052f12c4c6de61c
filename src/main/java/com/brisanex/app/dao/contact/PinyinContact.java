/*
 * Orders Person objects by their sort string: "@" first, "#" last, and all others by
 * String.compareTo. A null sort string throws.
 */
package com.brisanex.app.dao.contact;

import java.util.Comparator;

public class PinyinContact implements Comparator<Person>{

	@Override
	public int compare(Person o1, Person o2) {
		if (o1.getSort().equals(o2.getSort())) {
			return 0;
		} else if (o1.getSort().equals("@") || o2.getSort().equals("#")) {
			return -1;
		} else if (o1.getSort().equals("#") || o2.getSort().equals("@")) {
			return 1;
		} else {
			return o1.getSort().compareTo(o2.getSort());
		}
	}

}
