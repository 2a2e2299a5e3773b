/*
 * Orders FriendBean instances by grade with the smallest first. compare casts both arguments and
 * delegates to compareGrades.
 */
package ft.bean.friend;

import java.util.Comparator;

/**
* 好友亲密度比较器，升序比较（较小者优先）
*/
class FriendGradeAscComparator implements Comparator
{
    /**
    * 比较两个好友的亲密度等级，升序，即：从小优先
    */
    @Override
    public int compare(final Object obj0, final Object obj1)
    {
            // A non-FriendBean argument raises ClassCastException at this cast.
            final FriendBean f0 = (FriendBean) obj0;
            final FriendBean f1 = (FriendBean) obj1;
            return compareGrades(f0, f1);
    }

    /**
    * 比较两个好友的亲密度等级，升序，即：从小优先；0代表相等，正数代表f1优先，负数代表f0优先;
    */
    public int compareGrades(FriendBean f0, FriendBean f1)
    {
            // Grades 3 and 7 give -4, so f0 with grade 3 sorts before f1.
            return f0.getGrade() - f1.getGrade();
    }
        
}
