-- The topic database that KNav2Model reads.
CREATE TABLE topic (topic_id INT PRIMARY KEY, topic VARCHAR(255), article_id INT, binary_id INT);
CREATE TABLE relationship (topic_id INT, related_topic_id INT, relationship INT);
