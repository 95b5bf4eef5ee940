// Stand-in for Glide's load Options (shrunk into "imageoptions").
package imageoptions

class Options
