// Stand-in for the Play review API's review info: what a review flow is launched from.
package review;

public abstract class ReviewData {
}
