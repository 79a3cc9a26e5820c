/*
 * Declares an empty class with no fields or behaviour.
 */
package cardiac.live.bean

class Repo {
}
