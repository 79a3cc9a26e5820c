/*
 * Declares an empty class with no members or behavior.
 */
package cardiac.live.module.provider

class ImlMaleVideoQNEngineResolve
